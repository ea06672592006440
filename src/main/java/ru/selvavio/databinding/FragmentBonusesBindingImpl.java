/*
 * Implements the bonuses binding by keeping a bit set of dirty flags and applying only the view
 * updates affected by what changed. Setting registered marks 0x1, setting user marks 0x2, and
 * invalidateAll marks 0x4, which both masks used later include. Each setter asks ViewDataBinding
 * for a rebind. executeBindings then snapshots and clears the flags, derives text and visibility
 * from the current values, and writes them to the views. registered switches two groups of views
 * between VISIBLE and GONE in opposite directions, while user supplies the bonus balance and
 * promocode text.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;

public class FragmentBonusesBindingImpl extends FragmentBonusesBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that are referenced only by ID to their slots in the bindings array.
     * Slots 9 to 16 come from this table, while slots 0 to 8 hold the views that executeBindings
     * writes to or whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_shadow, 10);
        sViewsWithIds.put(R.id.space1, 11);
        sViewsWithIds.put(R.id.space2, 12);
        sViewsWithIds.put(yamay.trattoria12.R.id.share_button, 13);
        sViewsWithIds.put(R.id.text3, 14);
        sViewsWithIds.put(R.id.progress_view, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentBonusesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBonusesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false. appToolbar is bound as its own binding only when slot 9 holds a view; otherwise
        // null is passed.
        super(bindingComponent, root, 0
            , (bindings[9] != null) ? ru.selvavio.databinding.AppToolbarBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[10]
            );
        // Each view whose slot has been read and that takes part in binding has its tag reset to
        // null here.
        this.bonusesText.setTag(null);
        // The root and slot 8 have no named field in the base class. Slot 8 is kept because
        // executeBindings toggles its visibility.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noRegisterTitle.setTag(null);
        this.promocodeLayout.setTag(null);
        this.promocodeText.setTag(null);
        this.registerButton.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        // Ties this binding to the root view, then forces a first full pass over every binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright instead of OR-ing it in. Because 0x5 and 0x6 both include
                // that bit, the next pass recomputes both visibility and text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the setters and executeBindings use to change it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These IDs match the ones each setter passes to notifyPropertyChanged: 19 for registered
        // and 22 for user. Any other ID returns false. The (boolean) cast unboxes, so a null value
        // for 19 throws NullPointerException.
        if (19 == variableId) {
            setRegistered((boolean) variable);
        }
        else if (22 == variableId) {
            setUser((ru.selvavio.api.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistered(boolean Registered) {
        // The field is written before the flag, so any pass that sees the flag also sees the new
        // value.
        this.mRegistered = Registered;
        synchronized(this) {
            // OR keeps any flags still pending from earlier setters.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 19 and then schedules a rebind; views are not updated in
        // this call.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable ru.selvavio.api.model.User User) {
        // Stored before marking 0x2, for the same reason as in setRegistered.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // a fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPromocodeCode = null;
        // The values are read after the lock is released, so they are whatever the fields hold at
        // this moment.
        boolean registered = mRegistered;
        ru.selvavio.api.model.User user = mUser;
        java.lang.String userBonusesBalance = null;
        int bonusesTextViewVISIBLEViewGONERegisteredInt1Int0 = 0;
        int noRegisterTitleGONEViewVISIBLERegisteredInt1Int0 = 0;
        ru.selvavio.api.model.Promocode userPromocode = null;
        ru.selvavio.api.model.Bonuses userBonuses = null;

        // 0x5 covers registered (0x1) and invalidate-all (0x4). For example, registered true
        // yields VISIBLE for the first int and GONE for the second; false gives the reverse.
        if ((dirtyFlags & 0x5L) != 0) {


            if((dirtyFlags & 0x5L) != 0) {
                if(registered) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read registered ? View.VISIBLE : View.GONE
                    bonusesTextViewVISIBLEViewGONERegisteredInt1Int0 = (registered)
                        ? View.VISIBLE
                        : View.GONE;
                // read registered ? View.GONE : View.VISIBLE
                    noRegisterTitleGONEViewVISIBLERegisteredInt1Int0 = (registered)
                        ? View.GONE
                        : View.VISIBLE;
        }

        // 0x6 covers user (0x2) and invalidate-all. A null user, or a user whose promocode or
        // bonuses is null, yields null for the matching text.
        if ((dirtyFlags & 0x6L) != 0) {


            if((dirtyFlags & 0x6L) != 0) {
                    // read user != null ? user.promocode : null
                    userPromocode = ((user != null) ? user.promocode : null);
            }
            if((dirtyFlags & 0x6L) != 0) {
                    // read user != null ? user.bonuses : null
                    userBonuses = ((user != null) ? user.bonuses : null);
            }


                // read user != null ? user.promocode.code : null
                userPromocodeCode = (((user != null) ? user.promocode : null) != null) ? ((user != null) ? user.promocode : null).code : null;


                // read user != null ? user.bonuses.balance : null
                userBonusesBalance = (((user != null) ? user.bonuses : null) != null) ? ((user != null) ? user.bonuses : null).getBalance() : null;
        }
        // Text is written only when user or everything was marked. For example, after only
        // setRegistered the flags are 0x1, 0x1 & 0x6 is 0, and both text views keep their current
        // content.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusesText, userBonusesBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promocodeText, userPromocodeCode);
        }
        // bonusesText, slot 8, promocodeLayout, text1 and text2 follow registered, while
        // noRegisterTitle and registerButton take the opposite visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bonusesText.setVisibility(bonusesTextViewVISIBLEViewGONERegisteredInt1Int0);
            this.mboundView8.setVisibility(bonusesTextViewVISIBLEViewGONERegisteredInt1Int0);
            this.noRegisterTitle.setVisibility(noRegisterTitleGONEViewVISIBLERegisteredInt1Int0);
            this.promocodeLayout.setVisibility(bonusesTextViewVISIBLEViewGONERegisteredInt1Int0);
            this.registerButton.setVisibility(noRegisterTitleGONEViewVISIBLERegisteredInt1Int0);
            this.text1.setVisibility(bonusesTextViewVISIBLEViewGONERegisteredInt1Int0);
            this.text2.setVisibility(bonusesTextViewVISIBLEViewGONERegisteredInt1Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registered
        flag 1 (0x2L): user
        flag 2 (0x4L): invalidate all
        flags 3-6 (0x8L-0x40L): branches of registered
    flag mapping end*/
}

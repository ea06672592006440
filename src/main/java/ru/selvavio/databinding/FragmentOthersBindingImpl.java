/*
 * Binds a screen made of a scroll view that holds four linear containers, each including one item
 * layout, and fills those four items with an icon and a fixed label. The static include table
 * feeds mapBindings, whose nine-slot array the private constructor unpacks into the containers and
 * the four included bindings. A 64-bit dirty mask guarded by this instance's lock records what
 * needs rebinding. invalidateAll and onFieldChange set bits in it, and executeBindings consumes
 * them. Lifecycle owner, invalidation and pending-work checks are passed on to all four included
 * bindings.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;

public class FragmentOthersBindingImpl extends FragmentOthersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the scroll view, 1 to 4 are the containers, and 5 to 8 receive
        // the included item bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Each call places one included item inside one container; for example container 1's
        // include goes to slot 5 and container 4's to slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"layout_others_item"},
            new int[] {5},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(2, 
            new String[] {"layout_others_item"},
            new int[] {6},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(3, 
            new String[] {"layout_others_item"},
            new int[] {7},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(4, 
            new String[] {"layout_others_item"},
            new int[] {8},
            new int[] {R.layout.layout_others_item});
        // No view is found by plain id here, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Containers from slots 1 to 4, kept so their tags can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the nine-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed fields, matching localFieldId 0 to 3 in
        // onFieldChange; slots 5 to 8 go to the superclass, which holds them as the item fields
        // used below.
        super(bindingComponent, root, 4
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[7]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[5]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[8]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[6]
            );
        // Each included binding becomes a child of this one; this needs the fields that super has
        // just assigned.
        setContainedBinding(this.aboutView);
        setContainedBinding(this.feedbackView);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.rateView);
        setContainedBinding(this.shareView);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Field initializers have already set the mask to all ones; this call narrows it to 0x10
        // so the first executeBindings sets every icon and label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is kept, replacing any item bits, because the pass it triggers
                // writes every icon and label this binding owns.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated too, so its own views are rebound in the same pass.
        feedbackView.invalidateAll();
        aboutView.invalidateAll();
        shareView.invalidateAll();
        rateView.invalidateAll();
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 left by invalidateAll, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the result depends on the four included bindings, checked in turn until one
        // reports work.
        if (feedbackView.hasPendingBindings()) {
            return true;
        }
        if (aboutView.hasPendingBindings()) {
            return true;
        }
        if (shareView.hasPendingBindings()) {
            return true;
        }
        if (rateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives the included bindings the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        feedbackView.setLifecycleOwner(lifecycleOwner);
        aboutView.setLifecycleOwner(lifecycleOwner);
        shareView.setLifecycleOwner(lifecycleOwner);
        rateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observed slot to its item: 0 feedback, 1 share, 2 about, 3 rate, as in the flag
        // mapping below; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 1 :
                return onChangeShareView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 2 :
                return onChangeAboutView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 3 :
                return onChangeRateView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackView(ru.selvavio.databinding.LayoutOthersItemBinding ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed; only then is bit 0x1 set and true returned so
        // a rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareView(ru.selvavio.databinding.LayoutOthersItemBinding ViewModel, int fieldId) {
        // Same rule for share with bit 0x2; a mask of 0x10 would become 0x12.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboutView(ru.selvavio.databinding.LayoutOthersItemBinding ViewModel, int fieldId) {
        // Same rule for about with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateView(ru.selvavio.databinding.LayoutOthersItemBinding ViewModel, int fieldId) {
        // Same rule for rate with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by another thread while views are
        // updated stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Icons and labels are written only when bit 0x10 is present, which follows invalidateAll;
        // item bits 0x1 to 0x8 alone skip this block.
        if ((dirtyFlags & 0x10L) != 0) {
                // Drawables are loaded through AppCompatResources using the root view's context.
                this.aboutView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_info));
                this.aboutView.setText("О компании");
                this.feedbackView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_feedback));
                this.feedbackView.setText("Обратная связь");
                this.rateView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_like));
                this.rateView.setText("Оценить приложение");
                this.shareView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_share));
                this.shareView.setText("Поделиться ссылкой");
        }
        // Runs each included binding's pending work after its icon and text were set above,
        // whether or not this binding had bits set.
        executeBindingsOn(feedbackView);
        executeBindingsOn(aboutView);
        executeBindingsOn(shareView);
        executeBindingsOn(rateView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackView
        flag 1 (0x2L): shareView
        flag 2 (0x4L): aboutView
        flag 3 (0x8L): rateView
        flag 4 (0x10L): null
    flag mapping end*/
}

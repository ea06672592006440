/*
 * Binds one menu item row to an AppMenuItemModel and an OrderItemClickHandler, and hands both on
 * to the included buttons layout. Setters and observer callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * just the views whose inputs changed. The model, its modelItem and its item are each watched
 * through a numbered slot (0, 1, 2), so a change on any of them maps to a flag. The spinner works
 * both ways: choosing an entry writes the chosen BarMenuItem back into model.modelItem, and
 * tapping the favorite icon reports model.item to the click handler.
 */
package ru.selvavio.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.common.BindingAdapters;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.model.BarMenuItem;

public class FragmentAppOrderMenuItemsItemBindingImpl extends FragmentAppOrderMenuItemsItemBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: the view at index 8 holds the include of layout_menu_item_buttons,
        // and that nested binding lands at index 9; no view needs an id lookup, so sViewsWithIds
        // stays null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(8, 
            new String[] {"layout_menu_item_buttons"},
            new int[] {9},
            new int[] {ru.selvavio.R.layout.layout_menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatSpinner mboundView7;
    @NonNull
    private final ru.selvavio.databinding.LayoutMenuItemButtonsBinding mboundView8;
    /**
     * The single click listener for the favorite icon, built once in the constructor and attached
     * during a full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView7selectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.modelItem
            BarMenuItem modelItemSelectedValue = BindingAdapters.captureSelectedValue(mboundView7);
            // similarly, now set modelItemSelectedValue on model.modelItem
            AppMenuItemModel modelVar = mModel;
            // mModel is copied to a local first, so a concurrent setModel cannot swap it between
            // the null check and the call.
            if (modelVar != null) {
                modelVar.setModelItem(modelItemSelectedValue);
            }
        }
    };

    public FragmentAppOrderMenuItemsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-entry array, indexed as the casts in
        // the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppOrderMenuItemsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: the model (0), model.modelItem (1) and model.item (2), matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so the markers do not remain
        // on the views.
        this.buttonsContainer.setTag(null);
        this.description.setTag(null);
        this.favorite.setTag(null);
        this.image.setTag(null);
        this.labelPath.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatSpinner) bindings[7];
        this.mboundView7.setTag(null);
        // Index 9 holds the included buttons binding rather than a view; setContainedBinding ties
        // it to this binding as a child.
        this.mboundView8 = (ru.selvavio.databinding.LayoutMenuItemButtonsBinding) bindings[9];
        setContainedBinding(this.mboundView8);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        // Forces the first full pass: every mask in executeBindings contains 0x20, so every view
        // gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; it replaces the pending bits instead of adding to
                // them, since a full pass covers them all, and it also narrows the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        // The included binding is reset too, because its model and click handler come from this
        // one.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when either this binding or the included buttons binding still
            // has flags set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 11 is the model and 4 is the click handler; any other id returns false, and
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setModel((AppMenuItemModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AppMenuItemModel Model) {
        // Moves observation slot 0 to the new model, so that its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; every mask in executeBindings that reads the
            // model contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable OrderItemClickHandler ClickHandler) {
        // The click handler is not observed, so bit 0x8 alone marks it; mask 0x28 pushes it to the
        // buttons binding, and _internalCallbackOnClick reads the field at click time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included buttons binding observes with the same lifecycle owner.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AppMenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((BarMenuItem) object, fieldId);
            case 2 :
                return onChangeModelItem((BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(AppMenuItemModel Model, int fieldId) {
        // fieldId 0 means every property changed, so it counts as a new model (0x1); fieldId 12
        // sets only 0x2, which masks 0x37, 0x27 and 0x23 contain, so just the title, description
        // and spinner refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModelItem(BarMenuItem ModelModelItem, int fieldId) {
        // Only a whole-object change (fieldId 0) on modelItem counts; any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItem(BarMenuItem ModelItem, int fieldId) {
        // A whole-object change on item (0x4) refreshes every item-driven view; fieldId 6 sets
        // 0x10, which only mask 0x35 contains, so it redraws only the favorite icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppMenuItemModel model = mModel;
        OrderItemClickHandler clickHandler = mClickHandler;
        Drawable favoriteDrawable = null;
        String itemLabelPath = null;
        boolean itemModificatorsNull = false;
        String modelModelItemDescription = null;
        List<BarMenuItem> itemModificators = null;
        int labelPathVisibility = 0;
        int imageVisibility = 0;
        BarMenuItem modelModelItem = null;
        String itemWeight = null;
        String modelModelItemTitle = null;
        String itemBigImgSrc = null;

        // 0x37 covers every input this block reads; a pass caused only by a new click handler
        // (0x8) skips it.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x27L) != 0) {
                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                }
                // Slot 1 follows the current modelItem, or observes nothing when the model is
                // null, so that later changes on that object reach onChangeModelModelItem.
                updateRegistration(1, modelModelItem);
                if ((dirtyFlags & 0x23L) != 0 && modelModelItem != null) {
                    // read model.modelItem.title
                    modelModelItemTitle = modelModelItem.getTitle();
                    // read model.modelItem.description
                    modelModelItemDescription = modelModelItem.getDescription();
                }
            }
            BarMenuItem item = null;
            if (model != null) {
                // read model.item
                item = model.getItem();
            }
            // Slot 2 is moved to the current model.item on each run of this block, so the previous
            // item is no longer observed.
            updateRegistration(2, item);
            if ((dirtyFlags & 0x35L) != 0) {
                // safeUnbox turns a null Boolean, or a missing item, into false, so such rows show
                // ic_like rather than ic_like_pressed.
                boolean itemFavorite = ViewDataBinding.safeUnbox(item != null ? item.getFavorite() : null);
                if ((dirtyFlags & 0x35L) != 0) {
                    if (itemFavorite) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                favoriteDrawable = itemFavorite
                        ? AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like_pressed)
                        : AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    // read model.item.labelPath
                    itemLabelPath = item.getLabelPath();
                    // read model.item.weight
                    itemWeight = item.getWeight();
                    // read model.item.bigImgSrc
                    itemBigImgSrc = item.getBigImgSrc();
                }
                // TextUtils.isEmpty is true for both null and an empty string, so a missing item
                // or path hides the view: a labelPath of "" gives GONE, and any non-empty path
                // gives VISIBLE.
                boolean labelPathEmpty = TextUtils.isEmpty(itemLabelPath);
                boolean bigImgSrcEmpty = TextUtils.isEmpty(itemBigImgSrc);
                if ((dirtyFlags & 0x25L) != 0) {
                    if (labelPathEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (bigImgSrcEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                labelPathVisibility = labelPathEmpty ? View.GONE : View.VISIBLE;
                imageVisibility = bigImgSrcEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (item != null) {
                    // read model.item.modificators
                    itemModificators = item.getModificators();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    itemModificatorsNull = itemModificators == null;
                    if ((dirtyFlags & 0x25L) != 0) {
                        if (itemModificatorsNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
            }
        }
        // without modificators the weight is shown instead of the spinner
        boolean noModificators = (dirtyFlags & 0x100L) != 0
                && (itemModificators != null ? itemModificators.size() : 0) == 0;
        int weightVisibility = 0;
        int spinnerVisibility = 0;
        // Worked cases: modificators null sets itemModificatorsNull, so the weight is VISIBLE and
        // the spinner GONE; an empty list sets 0x100 but has size 0, which gives the same result;
        // a list of 3 makes noModificators false, so the weight is GONE and the spinner VISIBLE.
        if ((dirtyFlags & 0x25L) != 0) {
            if (itemModificatorsNull) {
                noModificators = true;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (noModificators) {
                        dirtyFlags |= 0x800L | 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x1000L;
                }
            }
            weightVisibility = noModificators ? View.VISIBLE : View.GONE;
            spinnerVisibility = noModificators ? View.GONE : View.VISIBLE;
        }
        // Title and description come from model.modelItem, not from model.item; when modelItem is
        // missing, both texts are set to null.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.description, modelModelItemDescription);
            TextViewBindingAdapter.setText(this.name, modelModelItemTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only attached on a full refresh, since mCallback8 is the same object for the whole
            // life of the binding.
            this.favorite.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.favorite, favoriteDrawable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // All of these depend only on model.item, so they refresh together under mask 0x25;
            // mboundView6 shows the weight and mboundView7 is the modificator spinner.
            this.image.setVisibility(imageVisibility);
            BindingAdapters.loadImageWithCorners(this.image, itemBigImgSrc, 0.0f);
            this.labelPath.setVisibility(labelPathVisibility);
            BindingAdapters.loadImage(this.labelPath, itemLabelPath);
            TextViewBindingAdapter.setText(this.mboundView6, itemWeight);
            this.mboundView6.setVisibility(weightVisibility);
            this.mboundView7.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Runs when the model, its item or its modelItem changes, handing the spinner the
            // modificator list, the current modelItem and the inverse listener that writes a user
            // choice back.
            BindingAdapters.bindSpinnerData(this.mboundView7, modelModelItem, mboundView7selectedValueAttrChanged, itemModificators, 0, 0);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The buttons binding gets the same handler and model; these setters only mark it
            // dirty, and executeBindingsOn at the end runs its pass after them.
            this.mboundView8.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView8.setModel(model);
        }
        executeBindingsOn(mboundView8);
    }

    /**
     * Reached when the favorite icon is tapped; sourceId is not checked, nothing happens unless
     * both a handler and a model are set, and the item passed on may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ru.selvavio.menu.AppMenuItemModel model = mModel;
        // clickHandler
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;

        if (clickHandler != null && model != null) {
            // read clickHandler.onFavoriteClick
            clickHandler.onFavoriteClick(model.getItem());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

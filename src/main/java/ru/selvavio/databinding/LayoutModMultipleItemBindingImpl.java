/*
 * Keeps a check box and a cost text in step with a MultipleModItemModel. The model is observed in
 * slot 0 and its modItem in slot 1. Their change events set dirty bits, and executeBindings turns
 * those bits into reads: modItem title and cost under mask 0xb, checked under 0xd. User toggles
 * travel the other way through the inverse listener into setChecked, and the value the model then
 * notifies comes back as bit 0x4.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Shows a MultipleModItemModel as a check box titled with the mod, and its cost, with two-way
 * binding of checked (the model refuses a check over the section's limit and re-notifies checked,
 * which unchecks the box again). The flags are 0x1 model, 0x2 model.modItem, 0x4 model.checked and
 * 0x8 full rebind.
 */
public class LayoutModMultipleItemBindingImpl extends LayoutModMultipleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // writes check.checked back into model.checked
    private InverseBindingListener checkCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box after the user toggles it. With no model bound, the toggle is not
            // stored anywhere.
            boolean checkChecked = check.isChecked();
            ru.quaretia.model.MultipleModItemModel model = mModel;
            if (model != null) {
                model.setChecked(checkChecked);
            }
        }
    };

    public LayoutModMultipleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root, the check box and the cost text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutModMultipleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for model and 1 for model.modItem. bindings[1] is the check
        // box, bindings[2] the cost text and bindings[0] the root.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the layout tags and then calling setRootTag marks the root as owned by this
        // binding.
        this.check.setTag(null);
        this.cost.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside both 0xb and 0xd, so a full rebind rereads everything and also
            // installs the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is model. Other ids return false.
        if (11 == variableId) {
            setModel((ru.quaretia.model.MultipleModItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ru.quaretia.model.MultipleModItemModel Model) {
        // Moves the slot-0 observer from the previous model to this one, and null drops it.
        // Changes on the old model no longer set flags.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the model registered by setModel. Slot 1 is the modItem registered in
                // executeBindings.
                return onChangeModel((ru.quaretia.model.MultipleModItemModel) object, fieldId);
            case 1 :
                return onChangeModelModItem((ru.quaretia.model.ModItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.model.MultipleModItemModel Model, int fieldId) {
        // fieldId 0 means every property changed, so 0x1 rereads both groups. fieldId 3 (checked)
        // rereads only the box state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModItem(ru.quaretia.model.ModItem ModelModItem, int fieldId) {
        // The model does not forward a checked change of its modItem (unlike the single-choice
        // model), so it is observed here: 3 is checked.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies in 0xb but not 0xd, so a modItem-wide change rereads title and cost
                    // but leaves the box state alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // A checked change on the modItem sets the model's checked bit, so the box is
                    // refreshed from model.getChecked().
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.MultipleModItemModel model = mModel;
        java.lang.CharSequence modelModItemCostWithRub = null;
        boolean modelGetChecked = false;
        java.lang.String modelModItemTitle = null;
        ru.quaretia.model.ModItem modelModItem = null;

        // 0xf is every bit. When none is set, no model value is read and no view is written.
        if ((dirtyFlags & 0xfL) != 0) {


                // For example, a modItem change gives 0x2, and 0x2 & 0xb is nonzero, so title and
                // cost are reread while checked (0x2 & 0xd is zero) is not.
                if ((dirtyFlags & 0xbL) != 0) {
                        // read model.modItem
                        modelModItem = ((model != null) ? model.getModItem() : null);


                        // Re-registering on each read makes slot 1 follow whichever modItem the
                        // model now returns. A null modItem unregisters the slot.
                        updateRegistration(1, modelModItem);


                        // With no model or no modItem, title and cost stay null and both texts are
                        // cleared.
                        if (modelModItem != null) {
                            // read model.modItem.costWithRub
                            modelModItemCostWithRub = modelModItem.getCostWithRub();
                            // read model.modItem.title
                            modelModItemTitle = modelModItem.getTitle();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        // With no model, the box is shown unchecked.
                        if (model != null) {
                            // read model.checked
                            modelGetChecked = model.getChecked();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs.
            // Writing back the model's own value therefore does not start another round through
            // the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check, modelGetChecked);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.check, modelModItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelModItemCostWithRub);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full rebind, normally once after construction. Passing a null
            // plain listener leaves just the inverse one attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.check, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modItem
        flag 2 (0x4L): model.checked
        flag 3 (0x8L): null
    flag mapping end*/
}

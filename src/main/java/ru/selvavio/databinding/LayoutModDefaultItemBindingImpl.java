package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.quaretia.model.DefaultModItemModel;
import ru.quaretia.model.ModItem;
import ru.quaretia.model.OnDefaultModsClickListener;

/**
 * Shows a DefaultModItemModel: the mod's title and cost, then minus, its count and plus, which call
 * clickHandler.onMinus / onPlus with model.modItem. The flags are 0x1 model, 0x2 clickHandler, 0x4
 * model.modItem, 0x8 model.modItem.count, 0x10 full rebind.
 */
public class LayoutModDefaultItemBindingImpl extends LayoutModDefaultItemBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no extra views with ids to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public LayoutModDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus title, cost, minus, count and plus, found at bindings[0] to
        // bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutModDefaultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 model, 1 model.modItem.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        // Clears the tags used to locate the views, and setRootTag then stores this binding on the
        // root.
        this.cost.setTag(null);
        this.count.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minus.setTag(null);
        this.plus.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners: 15 minus, 16 plus
        mCallback15 = new ru.selvavio.generated.callback.OnClickListener(this, 15);
        mCallback16 = new ru.selvavio.generated.callback.OnClickListener(this, 16);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind: 0x10 is in both update masks and also attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag counts, including 0x2 from setClickHandler, though no view changes for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and a value of the wrong type for 11 or 4 throws
        // ClassCastException.
        boolean variableSet = true;
        // 11 model, 4 clickHandler
        if (11 == variableId) {
            setModel((DefaultModItemModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((OnDefaultModsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DefaultModItemModel Model) {
        // Moves slot 0 from the old model to this one, or drops it for null, before the field is
        // replaced.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable OnDefaultModsClickListener ClickHandler) {
        // Read only when a button is clicked, so nothing is rebound for it.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DefaultModItemModel) object, fieldId);
            case 1 :
                // Slot 1 holds the current modItem, registered in executeBindings.
                return onChangeModelModItem((ModItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DefaultModItemModel Model, int fieldId) {
        // Only a whole-object change counts, so other model properties do not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModItem(ModItem ModelModItem, int fieldId) {
        // 5 is count, changed by the minus and plus buttons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a change during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultModItemModel model = mModel;
        ModItem modelModItem = null;
        String modelModItemTitle = null;
        CharSequence modelModItemCostWithRub = null;
        String countText = null;

        // 0x1d is model, modItem, count or full.
        if ((dirtyFlags & 0x1dL) != 0) {
                if (model != null) {
                    // read model.modItem
                    modelModItem = model.getModItem();
                }
                // Slot 1 follows the current modItem; null clears it.
                updateRegistration(1, modelModItem);

                // 0x15 is model, modItem or full: title and cost do not change with the count.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (modelModItem != null) {
                        // read model.modItem.title
                        modelModItemTitle = modelModItem.getTitle();
                        // read model.modItem.costWithRub
                        modelModItemCostWithRub = modelModItem.getCostWithRub();
                    }
                }
                // With no model or no modItem the count shows "0".
                int modelModItemCount = 0;
                if (modelModItem != null) {
                    // read model.modItem.count
                    modelModItemCount = modelModItem.getCount();
                }
                countText = Integer.toString(modelModItemCount);
        }
        // Example: a count change sets only 0x8. Since 0x8 & 0x15 is 0, title and cost keep their
        // text, while 0x8 & 0x1d rewrites the count.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelModItemTitle);
            TextViewBindingAdapter.setText(this.cost, modelModItemCostWithRub);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            TextViewBindingAdapter.setText(this.count, countText);
        }
        // The listeners read the model and handler when clicked, so they are set once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.minus.setOnClickListener(mCallback15);
            this.plus.setOnClickListener(mCallback16);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DefaultModItemModel model = mModel;
        OnDefaultModsClickListener clickHandler = mClickHandler;
        // A click before both the handler and the model are set is ignored.
        if (clickHandler == null || model == null) {
            return;
        }
        // read model.modItem
        ModItem modelModItem = model.getModItem();
        // Any other sourceId does nothing.
        switch(sourceId) {
            case 15: {
                clickHandler.onMinus(modelModItem);
                break;
            }
            case 16: {
                clickHandler.onPlus(modelModItem);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): model.modItem
        flag 3 (0x8L): model.modItem.count
        flag 4 (0x10L): null
    flag mapping end*/
}

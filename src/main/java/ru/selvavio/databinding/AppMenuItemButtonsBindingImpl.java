package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.model.BarMenuItem;

/**
 * Shows model.count: the add button while it is 0, else minus, the count and plus. All three
 * buttons act on model.modelItem, the variant shown on the card. The flags are 0x1 model, 0x2
 * clickHandler, 0x4 model.count, 0x8 model.modelItem (or its ordersCount), 0x10 full rebind.
 */
public class AppMenuItemButtonsBindingImpl extends AppMenuItemButtonsBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids or includes: every bound view is found by its layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public AppMenuItemButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 add, 2 minus, 3 count, 4 plus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppMenuItemButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 model, 1 model.modelItem.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // The binding tags are cleared so the views are free for ordinary tags.
        this.addButton.setTag(null);
        this.countView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // listeners: 5 takes one off, 6 adds one (the add button and plus share it)
        mCallback5 = new ru.selvavio.generated.callback.OnClickListener(this, 5);
        mCallback6 = new ru.selvavio.generated.callback.OnClickListener(this, 6);
        // Flag 0x10 sets the listeners and, through mask 0x1d, every text and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 11 model, 4 clickHandler
        if (11 == variableId) {
            setModel((MenuItemModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MenuItemModel Model) {
        // Moves the observer from the old model to this one; null only unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the model property, as in setVariable.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable OrderItemClickHandler ClickHandler) {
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
                return onChangeModel((MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((BarMenuItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change (notifyChange) and counts as a new model; returning true
     * schedules a rebind.
     */
    private boolean onChangeModel(MenuItemModel Model, int fieldId) {
        // 5 is count (refreshBindings and the count setter); 12 is modelItem, whose ordersCount
        // the count reads outside mods mode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the shown variant's ordersCount sets the same flag as a new modelItem.
     */
    private boolean onChangeModelModelItem(BarMenuItem ModelModelItem, int fieldId) {
        // 15 is ordersCount of the shown variant.
        if (fieldId == 0 || fieldId == 15) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItemModel model = mModel;
        // Defaults for a null model: count 0, so the add button shows and the others are gone.
        BarMenuItem modelModelItem = null;
        int modelCount = 0;
        String countText = null;
        int addVisibility = 0;
        int countVisibility = 0;

        // 0x1d is model, count, modelItem or full.
        if ((dirtyFlags & 0x1dL) != 0) {
                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                    // read model.count
                    modelCount = model.getCount();
                }
                // Slot 1 follows the current modelItem; null clears it.
                updateRegistration(1, modelModelItem);

                // E.g. count 3 gives "3"; the add button is then gone.
                countText = Integer.toString(modelCount);
                // Nothing in the basket yet: only the add button.
                boolean inBasket = modelCount > 0;
                // A negative count also counts as not in the basket.
                addVisibility = ((inBasket) ? (View.GONE) : (View.VISIBLE));
                countVisibility = ((inBasket) ? (View.VISIBLE) : (View.GONE));
        }
        // Same mask as above, so every value computed there is written.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.addButton.setVisibility(addVisibility);
            TextViewBindingAdapter.setText(this.countView, countText);
            this.countView.setVisibility(countVisibility);
            this.minusButton.setVisibility(countVisibility);
            this.plusButton.setVisibility(countVisibility);
        }
        // The listeners read the model and handler when clicked, so they are set once.
        if ((dirtyFlags & 0x10L) != 0) {
            // Add and plus share mCallback6, so both call onPlusClick.
            this.addButton.setOnClickListener(mCallback6);
            this.minusButton.setOnClickListener(mCallback5);
            this.plusButton.setOnClickListener(mCallback6);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MenuItemModel model = mModel;
        OrderItemClickHandler clickHandler = mClickHandler;
        // A click before both the handler and the model are set is ignored.
        if (clickHandler == null || model == null) {
            return;
        }
        // read model.modelItem
        BarMenuItem modelModelItem = model.getModelItem();
        // Any other source id does nothing.
        switch(sourceId) {
            case 5: {
                clickHandler.onMinusClick(modelModelItem);
                break;
            }
            case 6: {
                clickHandler.onPlusClick(modelModelItem);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): model.count
        flag 3 (0x8L): model.modelItem
        flag 4 (0x10L): null
    flag mapping end*/
}

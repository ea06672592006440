package ru.selvavio.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.model.BarMenuItem;

/**
 * Binds a basket row to its MenuItemModel. Minus and plus act on model.item, the basket row itself
 * (with its mods), as BasketMenuItemsFragment expects. The flags are 0x1 model, 0x2 clickHandler,
 * 0x4 model.basketCost, 0x8 model.count, 0x10 model.item (or its ordersCount), 0x20 full rebind.
 */
public class FragmentAppBasketMenuItemBindingImpl extends FragmentAppBasketMenuItemBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentAppBasketMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title, 2 mods, 3 cost, 4 minus, 5 count, 6 plus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAppBasketMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 model, 1 model.item.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The binding tags are cleared so the views are free for ordinary tags.
        this.cost.setTag(null);
        this.countView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusButton.setTag(null);
        this.mods.setTag(null);
        this.plusButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners: 9 takes one off, 10 adds one
        mCallback9 = new ru.selvavio.generated.callback.OnClickListener(this, 9);
        mCallback10 = new ru.selvavio.generated.callback.OnClickListener(this, 10);
        // Flag 0x20 sets the listeners and every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
                return onChangeModelItem((BarMenuItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change (notifyChange) and counts as a new model.
     */
    private boolean onChangeModel(MenuItemModel Model, int fieldId) {
        // 1 is basketCost, 5 is count.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
    /**
     * Flag 0x10 rewrites cost and count but not title or mods, which lie under 0x21 only.
     */
    private boolean onChangeModelItem(BarMenuItem ModelItem, int fieldId) {
        // 15 is ordersCount, which both the count and the cost read.
        if (fieldId == 0 || fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // Defaults for a null model: empty title, mods and cost, and count "0".
        BarMenuItem modelItem = null;
        String titleText = null;
        String modsText = null;
        int modsVisibility = 0;
        String modelBasketCost = null;
        String countText = null;

        // 0x3d is every flag but clickHandler, which no view reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x31 is model, item or full: slot 1 follows the current model.item.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.item
                    modelItem = model.getItem();
                }
                updateRegistration(1, modelItem);
            }
            // 0x21 is model or full: title and mods do not change with the count.
            if ((dirtyFlags & 0x21L) != 0) {
                // modelItem is always read by now, since 0x21 lies within 0x31. Only an
                // AppMenuItemModel gives mods; other models show item.title and no mods line.
                if (model instanceof AppMenuItemModel) {
                    // read model.basketTitle, model.basketMods
                    titleText = ((AppMenuItemModel) model).getBasketTitle();
                    modsText = ((AppMenuItemModel) model).getBasketMods();
                }
                else if (modelItem != null) {
                    // read model.item.title
                    titleText = modelItem.getTitle();
                }
                // Null or empty mods hide the line, e.g. a row with no mods chosen.
                modsVisibility = ((TextUtils.isEmpty(modsText)) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x35 is model, basketCost, item or full.
            if ((dirtyFlags & 0x35L) != 0) {
                // Also rerun on an ordersCount change (0x10), since the row cost depends on it.
                if (model != null) {
                    // read model.basketCost
                    modelBasketCost = model.getBasketCost();
                }
            }
            // 0x39 is model, count, item or full.
            if ((dirtyFlags & 0x39L) != 0) {
                int modelCount = 0;
                if (model != null) {
                    // read model.count
                    modelCount = model.getCount();
                }
                // E.g. count 2 shows "2"; a null model shows "0".
                countText = Integer.toString(modelCount);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.mods, modsText);
            this.mods.setVisibility(modsVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(this.cost, modelBasketCost);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            TextViewBindingAdapter.setText(this.countView, countText);
        }
        // The listeners read the model and handler when clicked, so they are set once.
        if ((dirtyFlags & 0x20L) != 0) {
            // Minus and plus read the model and handler only when clicked, so they are set once.
            this.minusButton.setOnClickListener(mCallback9);
            this.plusButton.setOnClickListener(mCallback10);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MenuItemModel model = mModel;
        // A click before both setters have run is dropped by the check below.
        OrderItemClickHandler clickHandler = mClickHandler;
        // A click before both the handler and the model are set is ignored.
        if (clickHandler == null || model == null) {
            return;
        }
        // read model.item
        BarMenuItem modelItem = model.getItem();
        // Any other source id does nothing.
        switch(sourceId) {
            case 9: {
                clickHandler.onMinusClick(modelItem);
                break;
            }
            case 10: {
                clickHandler.onPlusClick(modelItem);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): model.basketCost
        flag 3 (0x8L): model.count
        flag 4 (0x10L): model.item
        flag 5 (0x20L): null
    flag mapping end*/
}

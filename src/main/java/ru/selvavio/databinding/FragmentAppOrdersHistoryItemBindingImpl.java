/*
 * Binds an order history card to an OrderModel: the date, title, cost, item summary and state
 * text, plus the state background. Setting the model, or a change the model reports, only sets
 * bits in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits and updates
 * just the views whose inputs changed. The model is the only observed object (slot 0). Its
 * property id 20 refreshes only the state text, while a whole-object change refreshes every view;
 * the click handler is stored, but nothing here reads it.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.menu.ClickHandler;
import ru.selvavio.menu.OrderModel;

public class FragmentAppOrdersHistoryItemBindingImpl extends FragmentAppOrdersHistoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // guideline1 has an id but no expression; listing it here gives it slot 6 of the 7-entry
        // bindings array, from which the constructor casts it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentAppOrdersHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAppOrdersHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: the model, handled in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that located these views, so they do not remain set after mapping.
        this.cost.setTag(null);
        this.date.setTag(null);
        this.itemsInfo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.state.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and both masks in executeBindings (0x9 and 0xd)
                // contain it.
                mDirtyFlags = 0x8L;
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
        // Ids 11 and 4 select the model and the click handler; any other id returns false.
        if (11 == variableId) {
            setModel((OrderModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable OrderModel Model) {
        // Observes the new model in slot 0, so its property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        // Stored without a dirty bit or a rebind request; executeBindings never reads
        // mClickHandler, so a new handler changes no view.
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OrderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrderModel Model, int fieldId) {
        // fieldId 0 (every property) re-reads the whole card via 0x1; fieldId 20 sets 0x4.
        // Example: flags 0x4 give 0x4 & 0x9 = 0 and 0x4 & 0xd = 0x4, so only the state text
        // updates while cost, date, items, title and background keep their values.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock, so a change during the update schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelCost = null;
        java.lang.String modelDate = null;
        java.lang.CharSequence modelState = null;
        android.graphics.drawable.Drawable modelStateBackground = null;
        ru.selvavio.menu.OrderModel model = mModel;
        java.lang.String modelItemsInfo = null;
        android.text.Spanned modelTitle = null;

        // 0xd is 0x1 | 0x4 | 0x8: the model was replaced, property 20 changed, or a full refresh
        // is due.
        if ((dirtyFlags & 0xdL) != 0) {

                // Without a model, every value stays null and setText clears the views.
                if ((dirtyFlags & 0x9L) != 0 && model != null) {
                    // read model.date
                    modelDate = model.getDate();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.stateBackground
                    modelStateBackground = model.getStateBackground();
                    // read model.cost
                    modelCost = model.getCost();
                    // read model.itemsInfo
                    modelItemsInfo = model.getItemsInfo();
                }
            // The state text is read null-safely apart from the other values, because it alone
            // must also refresh on property 20.
            if((dirtyFlags & 0xdL) != 0) {

                    // read model != null ? model.state : null
                    modelState = ((model) != (null) ? (model.getState()) : (null));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsInfo, modelItemsInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelTitle);
            // The state background sits under mask 0x9, so it changes only with a new model or a
            // full refresh, never with property 20 alone.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.state, modelStateBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

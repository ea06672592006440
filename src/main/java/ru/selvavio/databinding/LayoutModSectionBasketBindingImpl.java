/*
 * Binds a section layout to a ModSection, a BarMenuItem and a Boolean flag. A title view shows the
 * section title, and an items container is filled by BindingAdapters.bindSingleModItemsData. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits under the object lock and pushes only the affected values into
 * the views. Only the item is observed, so a change notification from it also marks it dirty and
 * schedules a rebind.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.common.BindingAdapters;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.ModSection;

public class LayoutModSectionBasketBindingImpl extends LayoutModSectionBasketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout sectionLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final LinearLayout itemsLayout;

    public LayoutModSectionBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array, which the private
        // constructor reads at indexes 0 (section), 1 (title) and 2 (items).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutModSectionBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setItem uses slot 0.
        super(bindingComponent, root, 1);
        this.sectionLayout = (LinearLayout) bindings[0];
        this.sectionLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.itemsLayout = (LinearLayout) bindings[2];
        this.itemsLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the views reflect the current values, all null at first,
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone means "rebind everything": both masks tested in executeBindings (0xf
            // and 0xa) include it, so every view is refreshed.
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
        // An unknown id makes this return false without touching any state; a value of the wrong
        // type throws ClassCastException at the cast.
        if (9 == variableId) {
            setItem((BarMenuItem) variable);
        }
        else if (10 == variableId) {
            setModSection((ModSection) variable);
        }
        else if (8 == variableId) {
            setIsBasket((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BarMenuItem Item) {
        // Registering the item in slot 0 routes its change notifications into onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setModSection(@Nullable ModSection ModSection) {
        // The section is not registered, so only calling this setter again marks it dirty; changes
        // made inside the ModSection object do not.
        this.mModSection = ModSection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setIsBasket(@Nullable Boolean IsBasket) {
        this.mIsBasket = IsBasket;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BarMenuItem Item, int fieldId) {
        // Only a notification with field id 0 counts; any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter running during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarMenuItem item = mItem;
        ModSection modSection = mModSection;
        java.lang.String modSectionTitle = null;
        Boolean isBasket = mIsBasket;

        // 0xf matches any of the four bits, so the title is read whenever anything changed; a null
        // section gives a null title.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xfL) != 0) {
                    // read modSection.title
                    modSectionTitle = ((modSection != null) ? modSection.getTitle() : null);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // This runs on every change, because the container depends on all three inputs.
            BindingAdapters.bindSingleModItemsData(this.itemsLayout, modSection, item, isBasket);
        }
        // 0xa is section (0x2) plus full rebind (0x8). For example, after only setIsBasket the
        // flags are 0x4, and 0x4 & 0xa is 0, so the title is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modSectionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): modSection
        flag 2 (0x4L): isBasket
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds a section layout to a ModSection, a BarMenuItem and a Boolean flag. The section title goes
 * into a text view, and BindingAdapters.bindSingleModItemsData fills an items container. Setters
 * record which input changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * consumes those bits under the object lock and updates only the views that depend on them. The
 * item is the only observed input, so its own change notifications also mark it dirty.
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

public class LayoutModSectionBindingImpl extends LayoutModSectionBinding {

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

    public LayoutModSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three views are mapped into an array in layout order: section layout at index 0,
        // title at 1 and items container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutModSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setItem registers the item in slot 0.
        super(bindingComponent, root, 1);
        this.sectionLayout = (LinearLayout) bindings[0];
        this.sectionLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.itemsLayout = (LinearLayout) bindings[2];
        this.itemsLayout.setTag(null);
        setRootTag(root);
        // A full rebind is scheduled at once, so the views are bound even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the initial all-ones value with the single full-rebind bit, 0x8, which
            // is contained in every mask that executeBindings checks.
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
        // Returns false for ids this layout does not use; a value of the wrong type fails with
        // ClassCastException at the cast.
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
        // Slot 0 registration makes notifications from this item arrive in onFieldChange as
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
        // No observable registration is made here, so changes inside the ModSection object only
        // show after this setter is called again.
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
        // Only field id 0 marks the item dirty (bit 0x1); other ids return false and schedule
        // nothing.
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
            // Reading and clearing the flags under the lock keeps bits set by concurrent setters
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarMenuItem item = mItem;
        ModSection modSection = mModSection;
        java.lang.String modSectionTitle = null;
        Boolean isBasket = mIsBasket;

        // Any dirty bit (mask 0xf) re-reads the title; with a null section it stays null.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xfL) != 0) {
                    // read modSection.title
                    modSectionTitle = ((modSection != null) ? modSection.getTitle() : null);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The items container depends on the section, the item and the flag, so any dirty bit
            // refreshes it.
            BindingAdapters.bindSingleModItemsData(this.itemsLayout, modSection, item, isBasket);
        }
        // The title is applied only for section (0x2) or full-rebind (0x8) bits. For example,
        // flags 0x1 from setItem give 0x1 & 0xa = 0, so the title is skipped.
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

/*
 * Fills the image-only item screen from its model. setModel stores the model, sets bit 0x1, fires
 * a change for property 11 and asks for a rebind. executeBindings later takes the bits and, when
 * 0x1 or 0x2 is among them, hands the item's big image URL to BindingAdapters.loadImage. Every
 * read or write of mDirtyFlags, the state shared by the setters and binding, synchronizes on this.
 * With a null model, loadImage gets a null URL.
 */
package ru.quaretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.common.BindingAdapters;
import ru.quaretia.fragments.MenuItemModel;

/**
 * Binds layout fragment_menu_item_info_image_only: the image of model.item. The flags are 0x1 model and 0x2 full rebind.
 */
public class FragmentMenuItemInfoImageOnlyBindingImpl extends FragmentMenuItemInfoImageOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMenuItemInfoImageOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root FrameLayout at index 0 and ivPhoto at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMenuItemInfoImageOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, so the next pass sees 0x2 & 0x3 != 0 and
            // rebinds.
            mDirtyFlags = 0x2L;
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
        // Id 11 is model.
        if (11 == variableId) {
            setModel((MenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MenuItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (its local field count is 0), so no change is reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a concurrent setModel from being lost: it
            // sets new bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItemModel model = mModel;
        String url = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                url = model.getItem().getBigImgSrc();
            }
            BindingAdapters.loadImage(this.ivPhoto, url);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one `SectionItem` variable to a menu-group row, driving an icon image and a title text.
 * Setting the item marks a dirty bit and requests a rebind. `executeBindings` later takes and
 * clears the bits under the lock, reads the title, ID and image source from the item, and pushes
 * them to the views. The constructor maps three views from the root, clears their tags and calls
 * `invalidateAll`, so the first rebind runs even before any item is set.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.menu.ModelItemBindingUtils;
import ru.quaretia.model.SectionItem;

public class FragmentAppMenuGroupsItemBindingImpl extends FragmentAppMenuGroupsItemBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    sViewsWithIds = null;
}
// views
@NonNull
private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
@NonNull
private final androidx.appcompat.widget.AppCompatTextView mboundView2;

public FragmentAppMenuGroupsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // `mapBindings` collects 3 bound views from the root: index 0 is the root layout, 1 the icon
    // handed to the superclass, 2 the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}
private FragmentAppMenuGroupsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Assigns bit `0x2`, the invalidate-all bit, instead of OR-ing it in; since
            // `executeBindings` tests mask `0x3`, this bit alone forces a full bind.
            mDirtyFlags = 0x2L;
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
    // 9 is the only variable ID this binding accepts, the same ID `setItem` reports through
    // `notifyPropertyChanged`; any other ID leaves state untouched and returns false.
    if (9 == variableId) {
            setItem((SectionItem) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

@Override
public void setItem(@Nullable SectionItem Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit `0x1` marks the item as changed; it is OR-ed so an already pending invalidate-all
        // bit is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever triggers a rebind.
    switch (localFieldId) {
        default:
            return false;
    }
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a `setItem` arriving during binding sets
    // fresh bits and schedules its own rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String javaLangStringItemTitle = null;
    java.lang.String itemId = null;
    java.lang.String itemImgSrc = null;
    ru.quaretia.model.SectionItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three values null, so `loadImage` gets a null ID and
                // source and the title view is given null text.
                if (item != null) {
                    // read item.title
                    javaLangStringItemTitle = item.getTitle();
                    // read item.id
                    itemId = item.getId();
                    // read item.imgSrc
                    itemImgSrc = item.getImgSrc();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ModelItemBindingUtils.loadImage(this.icon, itemId, itemImgSrc);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringItemTitle);
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Declares the image-only item binding: the ivPhoto view found in the layout plus the bindable
 * model. setModel is left to FragmentMenuItemInfoImageOnlyBindingImpl, which loads the item's big
 * image into ivPhoto.
 */
package ru.quaretia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import ru.quaretia.fragments.MenuItemModel;

/**
 * An image-only item: its big image, zoomable.
 */
public abstract class FragmentMenuItemInfoImageOnlyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPhoto;

  @Bindable
  protected MenuItemModel mModel;

  protected FragmentMenuItemInfoImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setModel(@Nullable MenuItemModel model);
}

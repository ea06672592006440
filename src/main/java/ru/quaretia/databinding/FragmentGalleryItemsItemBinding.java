/*
 * Declares the gallery cell binding: the image view found in the layout plus the bindable model.
 * setModel is left to FragmentGalleryItemsItemBindingImpl, which feeds the item's preview image
 * into image.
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
 * A gallery cell: the item's image at the cell's width.
 */
public abstract class FragmentGalleryItemsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @Bindable
  protected MenuItemModel mModel;

  protected FragmentGalleryItemsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setModel(@Nullable MenuItemModel model);
}

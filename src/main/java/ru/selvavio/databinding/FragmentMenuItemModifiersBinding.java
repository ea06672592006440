/*
 * Base binding for fragment_menu_item_modifiers. It exposes no views, only a bindable model and
 * click handler whose setters a subclass implements, and its constructor passes _localFieldCount
 * straight to ViewDataBinding.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.menu.MenuItemModifiersClickHandler;
import ru.selvavio.menu.MenuItemModifiersModel;

/**
 * Binding for the fragment_menu_item_modifiers layout: no views of its own, only the model and the
 * click handler.
 */
public abstract class FragmentMenuItemModifiersBinding extends ViewDataBinding {
  @Bindable
  protected MenuItemModifiersModel mModel;

  @Bindable
  protected MenuItemModifiersClickHandler mClickHandler;

  protected FragmentMenuItemModifiersBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * No getters are declared, so mModel and mClickHandler are read only from subclasses or this
   * package.
   */
  public abstract void setModel(@Nullable MenuItemModifiersModel model);

  public abstract void setClickHandler(@Nullable MenuItemModifiersClickHandler clickHandler);
}

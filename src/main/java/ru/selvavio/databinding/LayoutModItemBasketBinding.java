package ru.selvavio.databinding;

import android.view.View;

/**
 * The chosen mods of one section, as text. The Impl comes from this module's mapper while the menu
 * module inflates through ru.quaretia.databinding.LayoutModItemBasketBinding, so this base only
 * extends that one (fields, setters, inflate).
 */
public abstract class LayoutModItemBasketBinding extends ru.quaretia.databinding.LayoutModItemBasketBinding {
  /**
   * The Impl passes 0 as the field count, since the layout binds only a plain String.
   */
  protected LayoutModItemBasketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

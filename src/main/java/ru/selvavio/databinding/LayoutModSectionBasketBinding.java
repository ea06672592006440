package ru.selvavio.databinding;

import android.view.View;

/**
 * A mod section of a basket row: its title, then the chosen mods as text. The Impl comes from this
 * module's mapper while the menu module inflates through
 * ru.quaretia.databinding.LayoutModSectionBasketBinding, so this base only extends that one
 * (fields, setters, inflate).
 */
public abstract class LayoutModSectionBasketBinding extends ru.quaretia.databinding.LayoutModSectionBasketBinding {
  /**
   * The Impl passes its own count of observable slots. This base adds nothing and stores nothing.
   */
  protected LayoutModSectionBasketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

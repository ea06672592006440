package ru.selvavio.databinding;

import android.view.View;

/**
 * A mod section of the dish card: its title, then one row per mod. The Impl comes from this
 * module's mapper while the menu module inflates through
 * ru.quaretia.databinding.LayoutModSectionBinding, so this base only extends that one (fields,
 * setters, inflate).
 */
public abstract class LayoutModSectionBinding extends ru.quaretia.databinding.LayoutModSectionBinding {
  /**
   * The Impl passes its own count of observable slots. This base adds nothing to it.
   */
  protected LayoutModSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

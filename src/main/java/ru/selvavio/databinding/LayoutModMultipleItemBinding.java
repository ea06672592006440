package ru.selvavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One mod of a multiple-choice section: a check box and the cost. The Impl comes from this
 * module's mapper while the menu module inflates through
 * ru.quaretia.databinding.LayoutModMultipleItemBinding, so this base only extends that one
 * (fields, setters, inflate).
 */
public abstract class LayoutModMultipleItemBinding extends ru.quaretia.databinding.LayoutModMultipleItemBinding {
  /**
   * check and cost come already mapped by the Impl, from bindings[1] and bindings[2]. This class
   * only passes them up.
   */
  protected LayoutModMultipleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox check, AppCompatTextView cost) {
    super(_bindingComponent, _root, _localFieldCount, check, cost);
  }
}

package ru.selvavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One mod of a single-choice section: a radio button and the cost. The Impl comes from this
 * module's mapper while the menu module inflates through
 * ru.quaretia.databinding.LayoutModSingleItemBinding, so this base only extends that one (fields,
 * setters, inflate).
 */
public abstract class LayoutModSingleItemBinding extends ru.quaretia.databinding.LayoutModSingleItemBinding {
  /**
   * Here check is a radio button, where the multiple-choice row has a check box. Both hand check
   * and cost up the same way.
   */
  protected LayoutModSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton check, AppCompatTextView cost) {
    super(_bindingComponent, _root, _localFieldCount, check, cost);
  }
}

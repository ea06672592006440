package ru.selvavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One mod of a default section: title, cost, then minus, count and plus. The Impl comes from this
 * module's mapper while the menu module inflates through
 * ru.quaretia.databinding.LayoutModDefaultItemBinding, so this base only extends that one (fields,
 * setters, inflate).
 */
public abstract class LayoutModDefaultItemBinding extends ru.quaretia.databinding.LayoutModDefaultItemBinding {
  protected LayoutModDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatTextView cost, AppCompatButton minus,
      AppCompatTextView count, AppCompatButton plus) {
    // The views go straight to the quaretia base, which holds the fields, so this class adds only
    // its type.
    super(_bindingComponent, _root, _localFieldCount, title, cost, minus, count, plus);
  }
}

/*
 * Declares the binding for a multiple-choice mod row: a check box, a cost text and a
 * MultipleModItemModel. Static inflate builds it from layout_mod_multiple_item. getModel returns
 * the last stored model, or null before setModel runs; storing the model is left to the concrete
 * binding.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quaretia.R;
import ru.quaretia.model.MultipleModItemModel;

/**
 * One mod of a multiple-choice section: a check box and the cost.
 */
public abstract class LayoutModMultipleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final AppCompatTextView cost;

  @Bindable
  protected MultipleModItemModel mModel;

  protected LayoutModMultipleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox check, AppCompatTextView cost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.cost = cost;
  }

  public abstract void setModel(@Nullable MultipleModItemModel model);

  @Nullable
  public MultipleModItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding class comes from the app's mapper, which owns the layout.
   */
  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row joins root at once. Otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutModMultipleItemBinding>inflateInternal(inflater, R.layout.layout_mod_multiple_item, root, attachToRoot, component);
  }
}

/*
 * Declares the binding for a single-choice mod row: a radio button, a cost text and a
 * SingleModItemModel. Static inflate builds it from layout_mod_single_item. getModel hands back
 * the last stored model, or null before setModel; storing the model is left to the concrete
 * binding.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quaretia.R;
import ru.quaretia.model.SingleModItemModel;

/**
 * One mod of a single-choice section: a radio button and the cost.
 */
public abstract class LayoutModSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton check;

  @NonNull
  public final AppCompatTextView cost;

  @Bindable
  protected SingleModItemModel mModel;

  protected LayoutModSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton check, AppCompatTextView cost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.cost = cost;
  }

  public abstract void setModel(@Nullable SingleModItemModel model);

  @Nullable
  public SingleModItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding class comes from the app's mapper, which owns the layout.
   */
  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once. False lets root, if any, supply only layout
    // parameters.
    return ViewDataBinding.<LayoutModSingleItemBinding>inflateInternal(inflater, R.layout.layout_mod_single_item, root, attachToRoot, component);
  }
}

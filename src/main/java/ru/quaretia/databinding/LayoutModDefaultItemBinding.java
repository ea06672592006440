/*
 * Declares the binding for a counted mod row: title and cost texts, a count between minus and plus
 * buttons, a DefaultModItemModel and an OnDefaultModsClickListener. The static inflate methods
 * build it from layout_mod_default_item. Each getter returns what was last stored in its field, or
 * null before any setter ran.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quaretia.R;
import ru.quaretia.model.DefaultModItemModel;
import ru.quaretia.model.OnDefaultModsClickListener;

/**
 * One mod of a default section, counted with minus and plus.
 */
public abstract class LayoutModDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatButton minus;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatButton plus;

  @Bindable
  protected DefaultModItemModel mModel;

  @Bindable
  protected OnDefaultModsClickListener mClickHandler;

  protected LayoutModDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, AppCompatTextView cost, AppCompatButton minus, AppCompatTextView count, AppCompatButton plus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.cost = cost;
    this.minus = minus;
    this.count = count;
    this.plus = plus;
  }

  public abstract void setModel(@Nullable DefaultModItemModel model);

  @Nullable
  public DefaultModItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OnDefaultModsClickListener clickHandler);

  @Nullable
  public OnDefaultModsClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding class comes from the app's mapper, which owns the layout.
   */
  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root at once. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<LayoutModDefaultItemBinding>inflateInternal(inflater, R.layout.layout_mod_default_item, root, attachToRoot, component);
  }
}

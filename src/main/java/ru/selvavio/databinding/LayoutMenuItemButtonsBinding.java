/*
 * Base binding for layout_menu_item_buttons. It holds the add button, count view, minus and plus
 * buttons as final fields set once in the constructor. The model and click handler sit in
 * protected bindable fields, and a subclass implements their setters. inflate creates the view and
 * binding together; bind wraps a view already inflated from this layout.
 */
package ru.selvavio.databinding;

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

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

/**
 * The basket buttons of a dish row (included by fragment_app_order_menu_items_item): "В корзину"
 * while model.modelItem is not in the basket, else minus, its ordersCount and plus.
 */
public abstract class LayoutMenuItemButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatButton minusButton;

  @NonNull
  public final AppCompatButton plusButton;

  @Bindable
  protected AppMenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * LayoutMenuItemButtonsBindingImpl calls this with a local field count of 2 and the four views
   * taken from its mapped bindings.
   */
  protected LayoutMenuItemButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addButton, AppCompatTextView countView, AppCompatButton minusButton,
      AppCompatButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.countView = countView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  public abstract void setModel(@Nullable AppMenuItemModel model);

  @Nullable
  public AppMenuItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static LayoutMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding still needs both a model and a click handler. Until then, clicks on its
    // buttons return early without doing anything.
    return ViewDataBinding.<LayoutMenuItemButtonsBinding>inflateInternal(inflater, R.layout.layout_menu_item_buttons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMenuItemButtonsBinding bind(@NonNull View view) {
    return (LayoutMenuItemButtonsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_menu_item_buttons);
  }
}

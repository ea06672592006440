/*
 * Declares the views and variables of fragment_app_basket_menu_item for
 * FragmentAppBasketMenuItemBindingImpl. Its constructor takes the six views from the layout's
 * binding map, and its setModel and setClickHandler record the change and ask for a rebind.
 * Getters return the last value set. inflate and bind both go through the app's default binding
 * component, so a binding made either way fills the same views.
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
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

/**
 * A basket row: title, chosen mods, row cost, then minus, count and plus. The model is the
 * factory's MenuItemModel (an AppMenuItemModel in this app, whose basketTitle and basketMods it
 * shows).
 */
public abstract class FragmentAppBasketMenuItemBinding extends ViewDataBinding {
  /**
   * Shows model.basketCost, refreshed when that field or the ordersCount of model.item changes.
   */
  @NonNull
  public final AppCompatTextView cost;

  /**
   * Shows model.count as plain digits, or 0 when the model is null.
   */
  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatButton minusButton;

  /**
   * Shows the basketMods of an AppMenuItemModel; gone when that text is empty or the model is of
   * another type.
   */
  @NonNull
  public final AppCompatTextView mods;

  @NonNull
  public final AppCompatButton plusButton;

  /**
   * Shows basketTitle for an AppMenuItemModel, otherwise the title of model.item.
   */
  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected MenuItemModel mModel;

  /**
   * Null makes minus and plus do nothing.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  protected FragmentAppBasketMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cost, AppCompatTextView countView,
      AppCompatButton minusButton, AppCompatTextView mods, AppCompatButton plusButton,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.countView = countView;
    this.minusButton = minusButton;
    this.mods = mods;
    this.plusButton = plusButton;
    this.title = title;
  }

  public abstract void setModel(@Nullable MenuItemModel model);

  @Nullable
  public MenuItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentAppBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAppBasketMenuItemBinding>inflateInternal(inflater, R.layout.fragment_app_basket_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppBasketMenuItemBinding bind(@NonNull View view) {
    return (FragmentAppBasketMenuItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_app_basket_menu_item);
  }
}

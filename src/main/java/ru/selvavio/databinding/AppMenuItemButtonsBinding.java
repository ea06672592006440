/*
 * Declares the views and variables of app_menu_item_buttons for AppMenuItemButtonsBindingImpl. Its
 * constructor takes the four views from the layout's binding map, and it implements the abstract
 * setters by marking what changed and asking for a rebind. The getters just return the last values
 * set, and inflate and bind both use the app's default binding component.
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
 * The basket buttons of the dish card (included by fragment_app_order_menu_item_info): "В корзину"
 * while model.count is 0, else minus, count and plus for model.modelItem.
 */
public abstract class AppMenuItemButtonsBinding extends ViewDataBinding {
  /**
   * Visible only while model.count is 0; a click adds one, as plus does.
   */
  @NonNull
  public final AppCompatButton addButton;

  /**
   * Shows model.count, and is hidden together with minus and plus at 0.
   */
  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatButton minusButton;

  @NonNull
  public final AppCompatButton plusButton;

  /**
   * Changed only through setModel, which also observes it; a null model shows a count of 0.
   */
  @Bindable
  protected MenuItemModel mModel;

  /**
   * While null, clicks on all three buttons are ignored.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  protected AppMenuItemButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addButton, AppCompatTextView countView, AppCompatButton minusButton,
      AppCompatButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.countView = countView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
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
  public static AppMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AppMenuItemButtonsBinding>inflateInternal(inflater, R.layout.app_menu_item_buttons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppMenuItemButtonsBinding bind(@NonNull View view) {
    // Expects the root view of an inflated app_menu_item_buttons layout.
    return (AppMenuItemButtonsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.app_menu_item_buttons);
  }
}

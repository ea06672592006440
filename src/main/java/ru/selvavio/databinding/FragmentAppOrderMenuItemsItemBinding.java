/*
 * Abstract base for the menu item row binding: it holds final references to six views of the row
 * layout, keeps the click handler and item model that the layout's expressions read, and offers
 * static factories. A subclass implements the two setters, which have to store into mClickHandler
 * and mModel so that the getters return them. The inflate overloads that take a component inflate
 * the fixed row layout through ViewDataBinding.inflateInternal. The shorter overloads pass
 * DataBindingUtil's default component. bind wraps a view that was already inflated from that same
 * layout.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

public abstract class FragmentAppOrderMenuItemsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView labelPath;

  @NonNull
  public final TextView name;

  /**
   * Read when bindings execute; it stays null until setClickHandler stores a value.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  @Bindable
  protected AppMenuItemModel mModel;

  /**
   * Receives views that the subclass has already located; _localFieldCount is the number of
   * observed slots the subclass tracks, and it is passed straight on to ViewDataBinding.
   */
  protected FragmentAppOrderMenuItemsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsContainer, TextView description,
      AppCompatImageView favorite, AppCompatImageView image, AppCompatImageView labelPath,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.favorite = favorite;
    this.image = image;
    this.labelPath = labelPath;
    this.name = name;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setModel(@Nullable AppMenuItemModel model);

  @Nullable
  public AppMenuItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never need to supply a DataBindingComponent
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_items_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentAppOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_items_item, null, false, component);
  }

  public static FragmentAppOrderMenuItemsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds when the view was inflated from fragment_app_order_menu_items_item.
    return (FragmentAppOrderMenuItemsItemBinding)bind(component, view, R.layout.fragment_app_order_menu_items_item);
  }
}

/*
 * Base data binding for the fragment_app_menu_groups_item layout. It keeps the icon view and the
 * SectionItem held in mItem, and leaves setItem to a subclass. inflate and bind both go through
 * the default binding component.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.model.SectionItem;

/**
 * A category tile of the menu grid: the icon and the title of a SectionItem.
 */
public abstract class FragmentAppMenuGroupsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @Bindable
  protected SectionItem mItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the set of objects
   * the binding can observe.
   */
  protected FragmentAppMenuGroupsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setItem(@Nullable SectionItem item);

  /**
   * Returns mItem as it stands, which is null until a subclass stores an item; reading it starts
   * no rebind.
   */
  @Nullable
  public SectionItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentAppMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and creates its binding in one step. With attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentAppMenuGroupsItemBinding>inflateInternal(inflater, R.layout.fragment_app_menu_groups_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppMenuGroupsItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentAppMenuGroupsItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_app_menu_groups_item);
  }
}

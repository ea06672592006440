/*
 * Declares the binding for a mod section inside a basket row. It holds three bindable values but
 * no view fields: the menu item, its ModSection and a basket flag. inflate builds it from
 * layout_mod_section_basket, and each getter returns the last stored value, or null before its
 * setter ran.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Boolean;
import ru.quaretia.R;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.ModSection;

/**
 * A mod section of a basket row: its title, then the chosen mods as text.
 */
public abstract class LayoutModSectionBasketBinding extends ViewDataBinding {
  @Bindable
  protected BarMenuItem mItem;

  @Bindable
  protected ModSection mModSection;

  /**
   * A boxed Boolean, so the flag has three states (true, false or null), like the isBasket that
   * ItemsPagerActivity passes to its pages.
   */
  @Bindable
  protected Boolean mIsBasket;

  protected LayoutModSectionBasketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BarMenuItem item);

  @Nullable
  public BarMenuItem getItem() {
    return mItem;
  }

  public abstract void setModSection(@Nullable ModSection modSection);

  @Nullable
  public ModSection getModSection() {
    return mModSection;
  }

  public abstract void setIsBasket(@Nullable Boolean isBasket);

  @Nullable
  public Boolean getIsBasket() {
    return mIsBasket;
  }

  @NonNull
  public static LayoutModSectionBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding class comes from the app's mapper, which owns the layout.
   */
  @NonNull
  public static LayoutModSectionBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the section to root right away. False leaves root to supply only
    // layout parameters.
    return ViewDataBinding.<LayoutModSectionBasketBinding>inflateInternal(inflater, R.layout.layout_mod_section_basket, root, attachToRoot, component);
  }
}

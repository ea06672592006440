/*
 * Declares a binding that carries one bindable string and no view fields. inflate builds it from
 * layout_mod_item_basket, and getText returns the last stored string, or null before setText.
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
import java.lang.String;
import ru.quaretia.R;

/**
 * The chosen mods of one section, as text.
 */
public abstract class LayoutModItemBasketBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected LayoutModItemBasketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding class comes from the app's mapper, which owns the layout.
   */
  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root immediately. False lets root only provide layout
    // parameters.
    return ViewDataBinding.<LayoutModItemBasketBinding>inflateInternal(inflater, R.layout.layout_mod_item_basket, root, attachToRoot, component);
  }
}

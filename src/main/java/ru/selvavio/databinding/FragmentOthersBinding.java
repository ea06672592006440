/*
 * Abstract data binding base for the fragment_others layout, holding four nested
 * LayoutOthersItemBinding instances for its rows. The inflate and bind factories pass the layout
 * id to ViewDataBinding, which creates the binding registered for that layout; overloads without a
 * component use DataBindingUtil's default one. The four row bindings are passed in through the
 * protected constructor by that implementation.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;

public abstract class FragmentOthersBinding extends ViewDataBinding {
  /**
   * Each row is its own nested binding of the same type, so they share one item layout.
   */
  @NonNull
  public final LayoutOthersItemBinding aboutView;

  @NonNull
  public final LayoutOthersItemBinding feedbackView;

  @NonNull
  public final LayoutOthersItemBinding rateView;

  @NonNull
  public final LayoutOthersItemBinding shareView;

  /**
   * Subclasses pass the root, the count of observable local fields, and the four row bindings in
   * this order.
   */
  protected FragmentOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutOthersItemBinding aboutView, LayoutOthersItemBinding feedbackView,
      LayoutOthersItemBinding rateView, LayoutOthersItemBinding shareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutView = aboutView;
    this.feedbackView = feedbackView;
    this.rateView = rateView;
    this.shareView = shareView;
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_others and returns the binding the library
    // matches to that layout id, typed as FragmentOthersBinding.
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, null, false, component);
  }

  @NonNull
  public static FragmentOthersBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOthersBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind matches the view to the fragment_others layout id; the result is cast
    // to this type.
    return (FragmentOthersBinding)bind(component, view, R.layout.fragment_others);
  }
}

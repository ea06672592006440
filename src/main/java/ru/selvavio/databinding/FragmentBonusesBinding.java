/*
 * Abstract base for the bonuses screen binding. It holds the layout's views as public fields, plus
 * two bindable variables, a registered flag and a User, that drive what those views show. The
 * setters are abstract and are implemented by FragmentBonusesBindingImpl, which records the change
 * and schedules a rebind; the getters simply read the stored fields. Every inflate and bind
 * overload ends in ViewDataBinding with the fragment_bonuses layout, using DataBindingUtil's
 * default component unless the caller passes one in.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.api.model.User;

public abstract class FragmentBonusesBinding extends ViewDataBinding {
  /**
   * Binding of an included toolbar layout rather than a plain view, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final TextView bonusesText;

  @NonNull
  public final TextView noRegisterTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ConstraintLayout promocodeLayout;

  @NonNull
  public final TextView promocodeText;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final View toolbarShadow;

  /**
   * Backing fields for the bindable variables: subclass setters write them and executeBindings
   * reads them.
   */
  @Bindable
  protected boolean mRegistered;

  @Bindable
  protected User mUser;

  /**
   * Protected, so only a subclass can build it. _localFieldCount is handed to ViewDataBinding as
   * the number of observed fields the subclass tracks.
   */
  protected FragmentBonusesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppToolbarBinding appToolbar, TextView bonusesText, TextView noRegisterTitle,
      ProgressBar progressBar, RelativeLayout progressView, ConstraintLayout promocodeLayout,
      TextView promocodeText, Button registerButton, ImageView shareButton, View space1,
      View space2, TextView text1, TextView text2, TextView text3, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.bonusesText = bonusesText;
    this.noRegisterTitle = noRegisterTitle;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.promocodeLayout = promocodeLayout;
    this.promocodeText = promocodeText;
    this.registerButton = registerButton;
    this.shareButton = shareButton;
    this.space1 = space1;
    this.space2 = space2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * Implementations store the value, which may be null, and request a rebind instead of touching
   * views directly.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setRegistered(boolean registered);

  public boolean getRegistered() {
    return mRegistered;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, and the result is typed as this class.
    return ViewDataBinding.<FragmentBonusesBinding>inflateInternal(inflater, R.layout.fragment_bonuses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the component is the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBonusesBinding>inflateInternal(inflater, R.layout.fragment_bonuses, null, false, component);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBonusesBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID. The cast assumes the view was
    // inflated from fragment_bonuses.
    return (FragmentBonusesBinding)bind(component, view, R.layout.fragment_bonuses);
  }
}

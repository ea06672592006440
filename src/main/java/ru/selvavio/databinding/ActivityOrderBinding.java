/*
 * Declares the typed view handles and the OrderInfo variable for the activity_order layout, plus
 * the static factories that produce them. Every inflate and bind overload hands
 * R.layout.activity_order to ViewDataBinding, which returns the binding instance for that layout;
 * callers then reach the views through the public final fields. The bound OrderInfo sits in mItem,
 * which the subclass writes in its setItem, and getItem returns it as is. The overloads without a
 * component argument delegate to the deprecated ones using DataBindingUtil's default component.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import ru.selvavio.R;
import ru.selvavio.menu.OrderInfo;

/**
 * Abstract: it only holds the views and the item, while a subclass implements setItem and the work
 * of pushing item values into these views.
 */
public abstract class ActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final Barrier addressGroup;

  @NonNull
  public final AppCompatImageView addressImageView;

  @NonNull
  public final TextView addressTextView;

  /**
   * appToolbar is itself a binding for the toolbar layout rather than a view, so the toolbar's own
   * views are reached through its fields.
   */
  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final AppCompatImageView commentImageView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final AppCompatButton couponButton;

  @NonNull
  public final AppCompatTextView couponDescription;

  @NonNull
  public final AppCompatImageView couponImageView;

  @NonNull
  public final TextInputEditText couponText;

  @NonNull
  public final TextView couponTextView;

  @NonNull
  public final AppCompatTextView doOrderLine1;

  @NonNull
  public final AppCompatTextView doOrderLine2;

  @NonNull
  public final ConstraintLayout doOrderView;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final AppCompatImageView nameImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatRadioButton paymentCardRadioButton;

  @NonNull
  public final AppCompatRadioButton paymentCashRadioButton;

  @NonNull
  public final RadioGroup paymentRadioGroup;

  @NonNull
  public final TextView paymentTextView;

  @NonNull
  public final Group paymentTypeGroup;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final AppCompatImageView phoneImageView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final SwitchCompat pickupCheckBox;

  @NonNull
  public final AppCompatImageView pickupImageView;

  @NonNull
  public final TextView pickupTextView;

  @NonNull
  public final AppCompatSpinner pointsSpinner;

  @NonNull
  public final AutoCompleteTextView streetView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View toolbarShadow;

  @Bindable
  protected OrderInfo mItem;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; each view argument
   * is stored unchanged in the field of the same name, in the order listed here.
   */
  protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier addressGroup, AppCompatImageView addressImageView, TextView addressTextView,
      AppToolbarBinding appToolbar, TextInputEditText commentEditText,
      AppCompatImageView commentImageView, TextView commentTextView, AppCompatButton couponButton,
      AppCompatTextView couponDescription, AppCompatImageView couponImageView,
      TextInputEditText couponText, TextView couponTextView, AppCompatTextView doOrderLine1,
      AppCompatTextView doOrderLine2, ConstraintLayout doOrderView, TextInputEditText nameEditText,
      AppCompatImageView nameImageView, TextView nameTextView,
      AppCompatRadioButton paymentCardRadioButton, AppCompatRadioButton paymentCashRadioButton,
      RadioGroup paymentRadioGroup, TextView paymentTextView, Group paymentTypeGroup,
      TextInputEditText phone, AppCompatImageView phoneImageView, TextView phoneTextView,
      SwitchCompat pickupCheckBox, AppCompatImageView pickupImageView, TextView pickupTextView,
      AppCompatSpinner pointsSpinner, AutoCompleteTextView streetView,
      SwipeRefreshLayout swipeRefresh, View toolbarShadow) {
    // The superclass must be initialised first, since it keeps the root view and sizes its
    // observer table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressGroup = addressGroup;
    this.addressImageView = addressImageView;
    this.addressTextView = addressTextView;
    this.appToolbar = appToolbar;
    this.commentEditText = commentEditText;
    this.commentImageView = commentImageView;
    this.commentTextView = commentTextView;
    this.couponButton = couponButton;
    this.couponDescription = couponDescription;
    this.couponImageView = couponImageView;
    this.couponText = couponText;
    this.couponTextView = couponTextView;
    this.doOrderLine1 = doOrderLine1;
    this.doOrderLine2 = doOrderLine2;
    this.doOrderView = doOrderView;
    this.nameEditText = nameEditText;
    this.nameImageView = nameImageView;
    this.nameTextView = nameTextView;
    this.paymentCardRadioButton = paymentCardRadioButton;
    this.paymentCashRadioButton = paymentCashRadioButton;
    this.paymentRadioGroup = paymentRadioGroup;
    this.paymentTextView = paymentTextView;
    this.paymentTypeGroup = paymentTypeGroup;
    this.phone = phone;
    this.phoneImageView = phoneImageView;
    this.phoneTextView = phoneTextView;
    this.pickupCheckBox = pickupCheckBox;
    this.pickupImageView = pickupImageView;
    this.pickupTextView = pickupTextView;
    this.pointsSpinner = pointsSpinner;
    this.streetView = streetView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * A null item is allowed; the subclass decides what the views show in that case.
   */
  public abstract void setItem(@Nullable OrderInfo item);

  @Nullable
  public OrderInfo getItem() {
    // Returns the stored reference itself; it is null until setItem has been called.
    return mItem;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_order into root, adding it there only when attachToRoot is
    // true, and returns the binding for the new view tree.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a detached view tree whose getRoot() the caller has to
    // place in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root together with false means the layout is inflated without layout
    // parameters from a parent and is not attached anywhere.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, null, false, component);
  }

  public static ActivityOrderBinding bind(@NonNull View view) {
    // For a view already inflated from activity_order, for example one set as content elsewhere;
    // uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id and returns a ViewDataBinding, so it is cast
    // to this type here.
    return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
  }
}

/*
 * Wraps the basket layout's view tree and gives typed, non-null access to its fourteen named child
 * views and the root ConstraintLayout. Callers either inflate the layout through one of the
 * inflate overloads, which all end in bind, or pass an existing root view straight to bind. bind
 * resolves each child by ID in a fixed order. It builds the instance only if every child is found,
 * and otherwise throws with the resource name of the first absent ID. The fields are final, so one
 * instance holds the same views for its whole life.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentBasketMenuItemsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, and bind fills it
   * by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deliveryInfoTextView;

  @NonNull
  public final ProgressBar discountProgress;

  @NonNull
  public final Button doOrderButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar locationsProgressBar;

  @NonNull
  public final AppCompatSpinner locationsSpinner;

  @NonNull
  public final TextView orderBonuses;

  @NonNull
  public final TextView orderBonusesHint;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderCostHint;

  @NonNull
  public final TextView orderDeliveryCost;

  @NonNull
  public final TextView orderMinCostHint;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatCheckBox useBonuses;

  /**
   * Private, so the only way to get an instance is bind, which passes in views it has already
   * found and checked for null.
   */
  private FragmentBasketMenuItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deliveryInfoTextView, @NonNull ProgressBar discountProgress,
      @NonNull Button doOrderButton, @NonNull RecyclerView list,
      @NonNull ProgressBar locationsProgressBar, @NonNull AppCompatSpinner locationsSpinner,
      @NonNull TextView orderBonuses, @NonNull TextView orderBonusesHint,
      @NonNull TextView orderCost, @NonNull TextView orderCostHint,
      @NonNull TextView orderDeliveryCost, @NonNull TextView orderMinCostHint,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatCheckBox useBonuses) {
    this.rootView = rootView;
    this.deliveryInfoTextView = deliveryInfoTextView;
    this.discountProgress = discountProgress;
    this.doOrderButton = doOrderButton;
    this.list = list;
    this.locationsProgressBar = locationsProgressBar;
    this.locationsSpinner = locationsSpinner;
    this.orderBonuses = orderBonuses;
    this.orderBonusesHint = orderBonusesHint;
    this.orderCost = orderCost;
    this.orderCostHint = orderCostHint;
    this.orderDeliveryCost = orderDeliveryCost;
    this.orderMinCostHint = orderMinCostHint;
    this.refresh = refresh;
    this.useBonuses = useBonuses;
  }

  /**
   * Satisfies ViewBinding by handing back the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * this is the same as the three-argument form called with null and false.
   */
  @NonNull
  public static FragmentBasketMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent here only lets it build the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_basket_menu_items, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookup path as a view supplied from outside.
    return bind(root);
  }

  /**
   * Fails fast rather than returning a partial binding: either all fourteen children resolve or
   * nothing is built.
   */
  @NonNull
  public static FragmentBasketMenuItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID leaves the block.
    int id;
    // A break skips the return and falls through to the error. At that point id still holds the
    // last ID tried, which is the one that was not found.
    missingId: {
      id = yamay.trattoria12.R.id.delivery_info_textView;
      AppCompatTextView deliveryInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoTextView == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.discount_progress;
      ProgressBar discountProgress = ViewBindings.findChildViewById(rootView, id);
      if (discountProgress == null) {
        break missingId;
      }

      id = ru.quaretia.R.id.do_order_button;
      Button doOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (doOrderButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.locations_progressBar;
      ProgressBar locationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (locationsProgressBar == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.locations_spinner;
      AppCompatSpinner locationsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationsSpinner == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.order_bonuses;
      TextView orderBonuses = ViewBindings.findChildViewById(rootView, id);
      if (orderBonuses == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.order_bonuses_hint;
      TextView orderBonusesHint = ViewBindings.findChildViewById(rootView, id);
      if (orderBonusesHint == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.order_cost;
      TextView orderCost = ViewBindings.findChildViewById(rootView, id);
      if (orderCost == null) {
        break missingId;
      }

      id = R.id.order_cost_hint;
      TextView orderCostHint = ViewBindings.findChildViewById(rootView, id);
      if (orderCostHint == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.order_delivery_cost;
      TextView orderDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryCost == null) {
        break missingId;
      }

      id = R.id.order_min_cost_hint;
      TextView orderMinCostHint = ViewBindings.findChildViewById(rootView, id);
      if (orderMinCostHint == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.use_bonuses;
      AppCompatCheckBox useBonuses = ViewBindings.findChildViewById(rootView, id);
      if (useBonuses == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new FragmentBasketMenuItemsBinding((ConstraintLayout) rootView, deliveryInfoTextView,
          discountProgress, doOrderButton, list, locationsProgressBar, locationsSpinner,
          orderBonuses, orderBonusesHint, orderCost, orderCostHint, orderDeliveryCost,
          orderMinCostHint, refresh, useBonuses);
    }
    // Turns the numeric ID back into its full resource name (package, type and entry), so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

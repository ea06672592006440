package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.menu.ClickHandler;
import ru.selvavio.menu.OrderModel;

/**
 * Binding for one order card of the history list; the model fills the texts, the click handler is
 * only held.
 */
public abstract class FragmentAppOrdersHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatTextView itemsInfo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView state;

  @Bindable
  protected OrderModel mModel;

  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * _localFieldCount is 1 in the subclass: the model, observed for its state property.
   */
  protected FragmentAppOrdersHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cost, AppCompatTextView date, Guideline guideline1,
      AppCompatTextView itemsInfo, AppCompatTextView name, AppCompatTextView state) {
    // The six views are kept as passed from the layout, and none is null-checked here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.date = date;
    this.guideline1 = guideline1;
    this.itemsInfo = itemsInfo;
    this.name = name;
    this.state = state;
  }

  /**
   * Accepts null. The model is observed, so its later state changes reach the card without another
   * call.
   */
  public abstract void setModel(@Nullable OrderModel model);

  /**
   * The handler is only stored, so setting it alone changes no text on the card.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);
}

/*
 * Declares the typed base for the order menu-item info layout. It holds one public final reference
 * per view in the layout, passed in through the constructor, plus three bindable variables: a menu
 * item model and two click handlers. The setters are abstract, so a subclass stores the value and
 * does the rebinding, while the getters only return the stored fields. Callers get an instance by
 * inflating the layout or by binding an existing view. Each overload without a component argument
 * forwards to the one that takes `DataBindingUtil`'s default component.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.fragments.orders.OrderModsItemClickHandler;

public abstract class FragmentAppOrderMenuItemInfoBinding extends ViewDataBinding {

/**
 * Written by the subclass in `setModel` and read back by `getModel`; null unless a model has been
 * set.
 */
@Nullable
@Bindable
protected MenuItemModel mModel;
/**
 * Holds the handler given to `setClickHandler`; null unless one has been set.
 */
@Nullable
@Bindable
protected OrderItemClickHandler mClickHandler;
/**
 * Holds the handler given to `setModsClickHandler`; null unless one has been set.
 */
@Nullable
@Bindable
protected OrderModsItemClickHandler mModsClickHandler;

/**
 * Stores each view the subclass passes in its matching final field; `_localFieldCount` tells
 * `ViewDataBinding` how many observable local fields the concrete binding tracks.
 */
protected FragmentAppOrderMenuItemInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatTextView cost,
        androidx.appcompat.widget.AppCompatImageView favorite,
        androidx.constraintlayout.widget.Guideline guidLineBottom,
        androidx.constraintlayout.widget.Guideline guidelineEnd,
        androidx.constraintlayout.widget.Guideline guidelineEnd1,
        androidx.constraintlayout.widget.Guideline guidelineStart,
        androidx.constraintlayout.widget.Guideline guidelineStart1,
        androidx.appcompat.widget.AppCompatImageView image,
        androidx.appcompat.widget.AppCompatTextView modCountView,
        androidx.appcompat.widget.AppCompatImageButton modMinusBtn,
        androidx.appcompat.widget.AppCompatImageButton modPlusBtn,
        androidx.appcompat.widget.AppCompatSpinner modificators,
        androidx.appcompat.widget.AppCompatTextView name,
        androidx.appcompat.widget.AppCompatTextView structure,
        androidx.appcompat.widget.AppCompatTextView weight,
        androidx.constraintlayout.widget.Barrier weightBarrier) {
    // The superclass must be initialised before the view fields are assigned, as Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.favorite = favorite;
    this.guidLineBottom = guidLineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd1 = guidelineEnd1;
    this.guidelineStart = guidelineStart;
    this.guidelineStart1 = guidelineStart1;
    this.image = image;
    this.modCountView = modCountView;
    this.modMinusBtn = modMinusBtn;
    this.modPlusBtn = modPlusBtn;
    this.modificators = modificators;
    this.name = name;
    this.structure = structure;
    this.weight = weight;
    this.weightBarrier = weightBarrier;
}

/**
 * The implementation must store the value in `mModel` for `getModel` to return it.
 */
public abstract void setModel(@Nullable MenuItemModel model);

@Nullable
public MenuItemModel getModel() {
    return mModel;
}

public abstract void setClickHandler(@Nullable OrderItemClickHandler FavoriteClickHandler);

@Nullable
public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
}

public abstract void setModsClickHandler(@Nullable OrderModsItemClickHandler clickHandler);

@Nullable
public OrderModsItemClickHandler getModsClickHandler() {
    return mModsClickHandler;
}

/**
 * View fields are final and set only in the constructor, so they stay bound to the same views for
 * the life of the binding.
 */
@NonNull
public final androidx.appcompat.widget.AppCompatTextView cost;

@NonNull
public final androidx.appcompat.widget.AppCompatImageView favorite;

/**
 * Guidelines and the barrier are `ConstraintLayout` positioning helpers rather than content views,
 * but each is still exposed as a field.
 */
@NonNull
public final androidx.constraintlayout.widget.Guideline guidLineBottom;

@NonNull
public final androidx.constraintlayout.widget.Guideline guidelineEnd;

@NonNull
public final androidx.constraintlayout.widget.Guideline guidelineEnd1;

@NonNull
public final androidx.constraintlayout.widget.Guideline guidelineStart;

@NonNull
public final androidx.constraintlayout.widget.Guideline guidelineStart1;

@NonNull
public final androidx.appcompat.widget.AppCompatImageView image;

@NonNull
public final androidx.appcompat.widget.AppCompatTextView modCountView;

@NonNull
public final androidx.appcompat.widget.AppCompatImageButton modMinusBtn;

@NonNull
public final androidx.appcompat.widget.AppCompatImageButton modPlusBtn;

@NonNull
public final androidx.appcompat.widget.AppCompatSpinner modificators;

@NonNull
public final androidx.appcompat.widget.AppCompatTextView name;

@NonNull
public final androidx.appcompat.widget.AppCompatTextView structure;

@NonNull
public final androidx.appcompat.widget.AppCompatTextView weight;

@NonNull
public final androidx.constraintlayout.widget.Barrier weightBarrier;

/**
 * Inflates into root and attaches only when `attachToRoot` is true, using the default binding
 * component.
 */
@NonNull
public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
/**
 * The deprecated overloads take the component as a plain `Object` and pass it straight to
 * `inflateInternal` along with this layout's resource ID, which inflates the layout and creates
 * the binding for it.
 */
@NonNull
@Deprecated
public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentAppOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_item_info, root, attachToRoot, component);
}

/**
 * Inflates with no parent and no attachment, using the default component.
 */
@NonNull
public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
    // Fixes parent to null and attach to false, so the returned binding's root is not in any view
    // hierarchy.
    return androidx.databinding.ViewDataBinding.<FragmentAppOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_item_info, null, false, component);
}

/**
 * Binds a view tree already inflated from this layout, using the default component.
 */
@NonNull
public static FragmentAppOrderMenuItemInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static FragmentAppOrderMenuItemInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
    // The result of `ViewDataBinding`'s static bind is cast, so the view must come from this
    // layout for the cast to hold.
    return (FragmentAppOrderMenuItemInfoBinding)bind(component, view, R.layout.fragment_app_order_menu_item_info);
}
}

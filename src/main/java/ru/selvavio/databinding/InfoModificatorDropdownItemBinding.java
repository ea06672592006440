/*
 * Wraps a layout whose root is itself the only TextView. inflate creates the view and bind casts
 * it, so rootView and text1 refer to the same object.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selvavio.R;

/**
 * A view Binding object can inflate xml layout resources and access it's [View]s without
 * the need for finding the views by id.
 * <p>
 * This is for info_modificator_dropdown_item.xml
 */

public final class InfoModificatorDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final TextView text1;

  private InfoModificatorDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoModificatorDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoModificatorDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.info_modificator_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoModificatorDropdownItemBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this explicit check turns a null root into an exception naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new InfoModificatorDropdownItemBinding((TextView) rootView, text1);
  }
}

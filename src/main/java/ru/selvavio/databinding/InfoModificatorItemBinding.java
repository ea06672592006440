/*
 * Wraps a layout whose single TextView is the root. bind casts the root and uses it as both
 * rootView and text1.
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
 * This is for info_modificator_item.xml
 */

public final class InfoModificatorItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the root view itself, so changing text1 changes the root.
   */
  @NonNull
  public final TextView text1;

  private InfoModificatorItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoModificatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoModificatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.info_modificator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoModificatorItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with an exception naming rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new InfoModificatorItemBinding((TextView) rootView, text1);
  }
}

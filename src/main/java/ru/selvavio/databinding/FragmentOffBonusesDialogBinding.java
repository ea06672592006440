/*
 * Gives typed access to the fragment_off_bonuses_dialog layout, whose single required child is an
 * editable bonuses field. inflate creates the tree, attaches it only on request and calls bind,
 * which finds the field by id or throws naming the missing id.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentOffBonusesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Editable text field found by id R.id.bonuses.
   */
  @NonNull
  public final AppCompatEditText bonuses;

  private FragmentOffBonusesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText bonuses) {
    this.rootView = rootView;
    this.bonuses = bonuses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffBonusesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffBonusesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_off_bonuses_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffBonusesDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the lookup failed, and id still names the view that was not
    // found.
    missingId: {
      id = R.id.bonuses;
      AppCompatEditText bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new FragmentOffBonusesDialogBinding((ConstraintLayout) rootView, bonuses);
    }
    // The message ends with the resource name of the bonuses id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

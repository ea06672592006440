/*
 * Gives typed access to the fragment_menu_no_groups layout: a list and a text view for the empty
 * state. inflate builds the tree, attaches it only on request and calls bind. bind finds the empty
 * text first, then the list, and throws naming the first id it could not find.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentMenuNoGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the framework id android.R.id.empty, not an id from the app's own R class.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  private FragmentMenuNoGroupsBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuNoGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuNoGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because attachment is done by hand
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_menu_no_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuNoGroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the list, so a layout missing both reports the framework empty id.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentMenuNoGroupsBinding((RelativeLayout) rootView, empty, list);
    }
    // Gives the resource name of the failed id, which for the empty view belongs to the android
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

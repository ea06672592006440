package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

/**
 * View binding of the address selector: a LinearLayout root with the search field, the close
 * icon, the suggestion list and the save button.
 * <p>
 * This is for activity_address_selector.xml
 */
public final class ActivityAddressSelectorBinding implements ViewBinding {
  /**
   * The view that getRoot returns and the activity sets as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * Private: only bind creates a binding, and only after every view is found.
   */
  private ActivityAddressSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etSearch, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvSuggestions) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rvSuggestions = rvSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent: the activity passes the root to setContentView.
    View root = inflater.inflate(R.layout.activity_address_selector, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break reports the first view not found.
    missingId: {
      id = R.id.btnSave;
      // Searches the root's whole subtree, so a nested view with this id matches too; the root
      // itself is not checked.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityAddressSelectorBinding((LinearLayout) rootView, btnSave, etSearch,
          ivClose, rvSuggestions);
    }
    // The full resource name, such as package:id/etSearch, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

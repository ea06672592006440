/*
 * Gives typed access to the fragment_orders_history layout: a toolbar, a refreshable list, and an
 * image, text and group shown for the empty state. inflate builds the tree, attaches it only on
 * request and calls bind. bind looks up seven children in a fixed order, wraps the toolbar in its
 * own AppToolbarBinding, and throws naming the first id it cannot find. The ids come from two R
 * classes, so both resource sets must define their entries.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of type AppToolbarBinding, built by its own bind from the found toolbar view.
   */
  @NonNull
  public final AppToolbarBinding appToolbar;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * The list sits together with the refresh layout found below.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final View toolbarShadow;

  private FragmentOrdersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarBinding appToolbar, @NonNull Group emptyGroup,
      @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.list = list;
    this.refresh = refresh;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflation; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      // Lookups run in order app_toolbar, empty_group, empty_image, empty_text, list, refresh,
      // toolbar_shadow; if only empty_text and list are missing, the break happens at empty_text
      // and the message names that id.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The nested bind may throw if the toolbar view lacks the children it requires.
      AppToolbarBinding binding_appToolbar = AppToolbarBinding.bind(appToolbar);

      // This id and the refresh id come from yamay.trattoria12.R, not ru.selvavio.R, so the
      // layout must define them under that package's resources.
      id = yamay.trattoria12.R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // Back to ids from ru.selvavio.R for the empty image, empty text and list.
      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Last check; reaching the return means all seven views were found.
      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOrdersHistoryBinding((ConstraintLayout) rootView, binding_appToolbar,
          emptyGroup, emptyImage, emptyText, list, refresh, toolbarShadow);
    }
    // The resource name is looked up through the root's resources for whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_menu_flow layout. The inflate overloads build
 * the view tree, add it to a parent only on request, and pass the root to bind. bind looks up each
 * required child by id in a fixed order and returns a binding, or throws naming the first id it
 * could not find; the toolbar child is wrapped in its own AppMainToolbarBinding.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentMenuFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the toolbar child, built from the found view rather than held as a raw
   * view.
   */
  @NonNull
  public final AppMainToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View toolbarShadow;

  private FragmentMenuFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppMainToolbarBinding appToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; it is added afterwards only when attachToParent is
    // true, so that case needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_menu_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuFlowBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id of the failed lookup survives the break and
    // reaches the error message.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the toolbar view lacks the children it requires.
      AppMainToolbarBinding binding_appToolbar = AppMainToolbarBinding.bind(appToolbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentMenuFlowBinding((ConstraintLayout) rootView, binding_appToolbar,
          fragmentContainer, toolbarShadow);
    }
    // Turns the numeric id into its resource name; for example, if only fragment_container is
    // absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

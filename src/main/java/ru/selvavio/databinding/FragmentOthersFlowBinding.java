/*
 * Wraps a layout whose constraint root holds an included toolbar, a frame container and a shadow
 * view. Both inflate overloads end in bind, which looks up each child by id in a fixed order,
 * wraps the toolbar in its own binding and builds the holder. A missing child ends in an exception
 * that names its resource id.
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

/**
 * A view Binding object can inflate xml layout resources and access it's [View]s without
 * the need for finding the views by id.
 * <p>
 * This is for fragment_others_flow.xml
 */

public final class FragmentOthersFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included toolbar is exposed as its own binding rather than as a plain view.
   */
  @NonNull
  public final AppMainToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View toolbarShadow;

  private FragmentOthersFlowBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates without a parent, so no parent layout parameters apply.
   */
  @NonNull
  public static FragmentOthersFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOthersFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_others_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOthersFlowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id still holding that view's id;
    // for example a missing fragment_container leaves id at R.id.fragment_container.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped by the toolbar layout's own bind.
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

      // The cast expects the layout root to be a ConstraintLayout.
      return new FragmentOthersFlowBinding((ConstraintLayout) rootView, binding_appToolbar,
          fragmentContainer, toolbarShadow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

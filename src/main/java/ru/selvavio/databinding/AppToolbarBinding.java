package ru.selvavio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the included toolbar layout: a Toolbar root holding the platform icon
 * ImageView and title TextView. The data-binding Impls and the screen bindings bind the
 * include's view with bind(View).
 * <p>
 * This is for app_toolbar.xml
 */
public final class AppToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AppToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup so the failure message can name it.
    missingId: {
      // Platform ids: BaseFragment sets the toolbar's icon and title through them.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root (the include's view) must be a Toolbar, or this cast throws.
      return new AppToolbarBinding((Toolbar) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dark layout for the same screen, with a relative root holding a swipe-refresh layout,
 * an AppWebView and a frame. Both inflate overloads lead to bind. bind looks up the three children
 * by id in order and returns the holder. It throws with the missing view's resource name when a
 * lookup fails.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brisarex.AppWebView;
import ru.selvavio.R;

/**
 * A view Binding object can inflate xml layout resources and access it's [View]s without
 * the need for finding the views by id.
 * <p>
 * This is for fragment_web_reservation_dark.xml
 */

public final class FragmentWebReservationDarkBinding implements ViewBinding {
  /**
   * Root of the dark layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppWebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  private FragmentWebReservationDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppWebView webview,
      @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.webview = webview;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebReservationDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebReservationDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_web_reservation_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebReservationDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, so later lookups are skipped and id
    // keeps the failed id.
    missingId: {
      // refresh and webview use the yamay.trattoria12 R ids, webview_frame the ru.selvavio one.
      id = yamay.trattoria12.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = yamay.trattoria12.R.id.webview;
      AppWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_frame;
      FrameLayout webviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrame == null) {
        break missingId;
      }

      // The cast expects the dark layout's root to be a RelativeLayout.
      return new FragmentWebReservationDarkBinding((RelativeLayout) rootView, refresh, webview,
          webviewFrame);
    }
    // Reached only through a break; the message carries the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

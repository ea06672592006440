/*
 * Wraps a layout whose relative root holds a swipe-refresh layout, an AppWebView and a frame. Both
 * inflate overloads end in bind. bind finds the three children by id in a fixed order and builds
 * the holder. If any child is absent, it throws with that view's resource name.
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
 * This is for fragment_web_reservation.xml
 */

public final class FragmentWebReservationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The holder's fields are assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppWebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  private FragmentWebReservationBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentWebReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebReservationBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id left at that view's id; if refresh and webview are
    // found but the frame is not, id is R.id.webview_frame.
    missingId: {
      // These two ids come from the yamay.trattoria12 R class while webview_frame comes from
      // ru.selvavio; the ids must resolve to the views in this layout.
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

      // The cast expects the layout root to be a RelativeLayout.
      return new FragmentWebReservationBinding((RelativeLayout) rootView, refresh, webview,
          webviewFrame);
    }
    // Reached only through a break, so id always names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

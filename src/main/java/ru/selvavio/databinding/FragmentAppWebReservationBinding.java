/*
 * Holds the views of the web reservation screen: a RelativeLayout root with a SwipeRefreshLayout,
 * an AppWebView and a FrameLayout. inflate inflates the layout without attaching it, adds the root
 * to the parent only when asked, and then passes it to bind. bind looks up each child by id in a
 * fixed order and throws on the first one that is missing. As a result, an instance only exists
 * when all three views were found.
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

public final class FragmentAppWebReservationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppWebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  private FragmentAppWebReservationBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentAppWebReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppWebReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // expects; attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_app_web_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppWebReservationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error code, with id still
    // holding the id that was not found.
    missingId: {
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

      // rootView is cast to RelativeLayout; a root of any other type throws ClassCastException
      // here.
      return new FragmentAppWebReservationBinding((RelativeLayout) rootView, refresh, webview,
          webviewFrame);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

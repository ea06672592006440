/*
 * Gives typed access to the fragment_other_browser layout: a refresh layout, an AppWebView and a
 * frame. inflate creates the tree, attaches it only on request and calls bind. bind looks the
 * three views up in order and throws naming the first one it cannot find; their ids come from two
 * R classes.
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

public final class FragmentOtherBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Typed as AppWebView from the ru.brisarex package, so the layout must declare that class for
   * the id.
   */
  @NonNull
  public final AppWebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  private FragmentOtherBrowserBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentOtherBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the view is added below only when asked, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBrowserBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed and feeds the error message.
    int id;
    missingId: {
      // The refresh and webview ids come from yamay.trattoria12.R, but webview_frame comes from
      // ru.selvavio.R; both resource sets must define their ids.
      id = yamay.trattoria12.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Checked after refresh; if both are missing, the message names refresh.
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentOtherBrowserBinding((RelativeLayout) rootView, refresh, webview,
          webviewFrame);
    }
    // Resolves the failed id through the root's resources, which must know whichever R class the
    // id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

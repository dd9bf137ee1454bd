/*
 * Binds the privacy screen layout. Unlike the payment bindings, its root is a
 * QMUIWindowInsetLayout rather than the "2" variant, and it holds a QMUITopBarLayout and a
 * ProgressWebView. inflate reads R.layout.activity_privacy, and bind succeeds only when both
 * children are found by id.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.ProgressWebView;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Typed as the custom ProgressWebView, so the view under R.id.webView in this layout must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ProgressWebView webView;

  private ActivityPrivacyBinding(@NonNull QMUIWindowInsetLayout rootLayout,
      @NonNull QMUITopBarLayout topBar, @NonNull ProgressWebView webView) {
    this.rootLayout = rootLayout;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it
    // afterwards.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // If a lookup returns null, the code jumps past the constructor call to the throw below,
    // keeping the failing id.
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout root is a QMUIWindowInsetLayout.
      return new ActivityPrivacyBinding((QMUIWindowInsetLayout) rootView, topBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

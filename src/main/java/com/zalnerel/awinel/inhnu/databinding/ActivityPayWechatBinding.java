/*
 * Binds the WeChat payment layout in the same way as the Alipay binding. A QMUIWindowInsetLayout2
 * root must contain a QMUITopBarLayout and a WebView found by id. inflate reads
 * R.layout.activity_pay_wechat, and bind either builds the binding or throws with the name of the
 * first missing id.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityPayWechatBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final WebView webView;

  private ActivityPayWechatBinding(@NonNull QMUIWindowInsetLayout2 rootLayout,
      @NonNull QMUITopBarLayout topBar, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPayWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if given, only supplies layout params. addView
    // then attaches it when requested, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWechatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // The lookups run in order, topBar then webView. Breaking out of the block leaves id set to
    // the one that failed.
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPayWechatBinding((QMUIWindowInsetLayout2) rootView, topBar, webView);
    }
    // Converts the id left by the failed lookup into a readable resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the start screen layout, which exposes no child views, only its QMUIWindowInsetLayout2
 * root. inflate reads R.layout.activity_start and passes the root to bind.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootLayout;

  private ActivityStartBinding(@NonNull QMUIWindowInsetLayout2 rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only check is an explicit null test on rootView.
    // This turns a null argument into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the inflated root is not a QMUIWindowInsetLayout2.
    return new ActivityStartBinding((QMUIWindowInsetLayout2) rootView);
  }
}

/*
 * Binds R.layout.activity_launcher, exposing only its QMUIWindowInsetLayout2 root through getRoot.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind. bind still requires a FrameLayout with R.id.container; without it, bind throws before any
 * binding is built.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  private ActivityLauncherBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull FrameLayout container) {
    this.root = root;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflated root, not parent, comes back. A true flag with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a QMUIWindowInsetLayout2 throws ClassCastException at this cast.
      return new ActivityLauncherBinding((QMUIWindowInsetLayout2) rootView, container);
    }
    // Reached only when container is absent, so the message names R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

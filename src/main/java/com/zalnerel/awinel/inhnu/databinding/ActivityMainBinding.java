/*
 * Binds the main screen layout, a QMUIWindowInsetLayout2 root holding a FrameLayout container, a
 * QMUIViewPager and a QMUITabSegment. inflate creates the tree from R.layout.activity_main and
 * hands it to bind. bind returns a binding only when all three children are found, and otherwise
 * throws with the missing id's name.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final QMUIViewPager viewPager;

  @NonNull
  public final QMUITabSegment tabSegment;

  private ActivityMainBinding(@NonNull QMUIWindowInsetLayout2 rootLayout,
      @NonNull FrameLayout container, @NonNull QMUIViewPager viewPager,
      @NonNull QMUITabSegment tabSegment) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.viewPager = viewPager;
    this.tabSegment = tabSegment;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the value passed to bind. It also
    // lets a non-null parent supply layout params. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // The three views are checked in order: container, then viewPager, then tabSegment. If several
    // are missing, the message names the earliest one.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewPager;
      QMUIViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabSegment;
      QMUITabSegment tabSegment = rootView.findViewById(id);
      if (tabSegment == null) {
        break missingId;
      }

      // The root is cast to QMUIWindowInsetLayout2, which throws a ClassCastException for any
      // other root type.
      return new ActivityMainBinding((QMUIWindowInsetLayout2) rootView, container, viewPager,
          tabSegment);
    }
    // Resolves the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

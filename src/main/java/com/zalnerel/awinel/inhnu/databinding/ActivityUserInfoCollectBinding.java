/*
 * Gives typed access to the views of the activity_user_info_collect layout. Either inflate
 * overload builds the tree and hands its root to bind, which finds the top bar and four text views
 * by id and passes them to the private constructor; bind also works on a tree that is already
 * inflated. Every field then points into the tree returned by getRoot.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityUserInfoCollectBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Holds the text view with id tvUserInfoCollectCollegeContent; thirdText, firstText and
   * secondText likewise hold the LoginPassword, Name and Sid content views, so the ordinal field
   * names do not follow lookup order.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ActivityUserInfoCollectBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvUserInfoCollectCollegeContent,
      @NonNull TextView tvUserInfoCollectLoginPasswordContent,
      @NonNull TextView tvUserInfoCollectNameContent,
      @NonNull TextView tvUserInfoCollectSidContent) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.fourthText = tvUserInfoCollectCollegeContent;
    this.thirdText = tvUserInfoCollectLoginPasswordContent;
    this.firstText = tvUserInfoCollectNameContent;
    this.secondText = tvUserInfoCollectSidContent;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which is what bind
    // needs, while a non-null parent still supplies the root's layout params; when attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      // The first lookup that returns null leaves the labeled block with id still set to that
      // view's id; for example, if the top bar exists but tvUserInfoCollectCollegeContent does
      // not, the error names the college view and the remaining three are never searched.
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvUserInfoCollectCollegeContent;
      TextView tvUserInfoCollectCollegeContent = rootView.findViewById(id);
      if (tvUserInfoCollectCollegeContent == null) {
        break missingId;
      }

      id = R.id.tvUserInfoCollectLoginPasswordContent;
      TextView tvUserInfoCollectLoginPasswordContent = rootView.findViewById(id);
      if (tvUserInfoCollectLoginPasswordContent == null) {
        break missingId;
      }

      id = R.id.tvUserInfoCollectNameContent;
      TextView tvUserInfoCollectNameContent = rootView.findViewById(id);
      if (tvUserInfoCollectNameContent == null) {
        break missingId;
      }

      id = R.id.tvUserInfoCollectSidContent;
      TextView tvUserInfoCollectSidContent = rootView.findViewById(id);
      if (tvUserInfoCollectSidContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIWindowInsetLayout2; any other root type
      // throws ClassCastException here even when all five views exist.
      return new ActivityUserInfoCollectBinding((QMUIWindowInsetLayout2) rootView, topBar,
          tvUserInfoCollectCollegeContent, tvUserInfoCollectLoginPasswordContent,
          tvUserInfoCollectNameContent, tvUserInfoCollectSidContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

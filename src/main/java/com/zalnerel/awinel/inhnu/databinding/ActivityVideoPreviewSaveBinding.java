/*
 * Gives typed access to the views of the activity_video_preview_save layout, including a video
 * view, a play icon, two custom save panels and the top bar. The inflate overloads build the tree
 * and pass its root to bind, which looks up ten views in a fixed order, throws at the first one
 * that is absent, and otherwise hands all ten to the private constructor. The constructor stores
 * eight of them, and detailsContainer and scrollView are only checked for presence.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.SavePayView;
import com.zalnerel.awinel.inhnu.view.SaveVipView;

public final class ActivityVideoPreviewSaveBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Holds the ImageView with id imgSaveBack; saveVipInfo (imgVipView), saveVipPay (llPayView),
   * secondText (tvSaveLocation), firstText (tvSaveTitle) and video (videoDetail) also have names
   * that differ from their ids.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SaveVipView saveVipInfo;

  @NonNull
  public final SavePayView saveVipPay;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final VideoView video;

  /**
   * Takes all ten looked-up views in lookup order but keeps only those with a matching field, so
   * the LinearLayout and NestedScrollView arguments are dropped once construction ends.
   */
  private ActivityVideoPreviewSaveBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull LinearLayout detailsContainer, @NonNull FrameLayout frame,
      @NonNull ImageView imgSaveBack, @NonNull SaveVipView imgVipView,
      @NonNull SavePayView llPayView, @NonNull NestedScrollView scrollView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvSaveLocation,
      @NonNull TextView tvSaveTitle, @NonNull VideoView videoDetail) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivPlay = imgSaveBack;
    this.saveVipInfo = imgVipView;
    this.saveVipPay = llPayView;
    this.topBar = topBar;
    this.secondText = tvSaveLocation;
    this.firstText = tvSaveTitle;
    this.video = videoDetail;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind must receive; a given
    // parent only supplies layout params until addView attaches the root, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_preview_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.detailsContainer;
      LinearLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgSaveBack;
      ImageView imgSaveBack = rootView.findViewById(id);
      if (imgSaveBack == null) {
        break missingId;
      }

      id = R.id.imgVipView;
      // The generic findViewById casts to SaveVipView at assignment, as it does for SavePayView
      // below, so a view of another class under this id throws ClassCastException instead of
      // producing the missing-view error.
      SaveVipView imgVipView = rootView.findViewById(id);
      if (imgVipView == null) {
        break missingId;
      }

      id = R.id.llPayView;
      SavePayView llPayView = rootView.findViewById(id);
      if (llPayView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvSaveLocation;
      TextView tvSaveLocation = rootView.findViewById(id);
      if (tvSaveLocation == null) {
        break missingId;
      }

      id = R.id.tvSaveTitle;
      TextView tvSaveTitle = rootView.findViewById(id);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.videoDetail;
      VideoView videoDetail = rootView.findViewById(id);
      if (videoDetail == null) {
        break missingId;
      }

      // The root itself must be a QMUIWindowInsetLayout2 or this cast throws, even after all ten
      // lookups succeed.
      return new ActivityVideoPreviewSaveBinding((QMUIWindowInsetLayout2) rootView,
          detailsContainer, frame, imgSaveBack, imgVipView, llPayView, scrollView, topBar,
          tvSaveLocation, tvSaveTitle, videoDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

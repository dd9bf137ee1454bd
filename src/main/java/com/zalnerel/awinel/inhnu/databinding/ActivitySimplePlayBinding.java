/*
 * Binds the simple video playback layout, a QMUIWindowInsetLayout root. inflate reads
 * R.layout.activity_simple_play and calls bind. bind requires four views to be present: a
 * LinearLayout header, a FrameLayout under R.id.container, a QMUITopBarLayout and a
 * NiceVideoPlayer. Only the top bar and the player are exposed as fields. A missing view raises a
 * NullPointerException naming the first absent id.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.zalnerel.awinel.inhnu.R;

public final class ActivitySimplePlayBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final NiceVideoPlayer videoPlayer;

  /**
   * Private and reached only from bind, so all four child views have already been checked as
   * non-null.
   */
  private ActivitySimplePlayBinding(@NonNull QMUIWindowInsetLayout rootLayout,
      @NonNull LinearLayout playerHeader, @NonNull FrameLayout playerContainer,
      @NonNull QMUITopBarLayout topBar, @NonNull NiceVideoPlayer videoPlayer) {
    this.rootLayout = rootLayout;
    this.topBar = topBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means a non-null parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Lookups run in the order playerHeader, container, topBar, videoPlayer. For example, a layout
    // lacking both container and videoPlayer reports only container.
    missingId: {
      id = R.id.playerHeader;
      LinearLayout playerHeader = rootView.findViewById(id);
      if (playerHeader == null) {
        break missingId;
      }

      // The FrameLayout is found by the id container and held as playerContainer.
      id = R.id.container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NiceVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout, the non-"2" variant, or the cast throws a
      // ClassCastException.
      return new ActivitySimplePlayBinding((QMUIWindowInsetLayout) rootView, playerHeader,
          playerContainer, topBar, videoPlayer);
    }
    // The id left by the failed lookup is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

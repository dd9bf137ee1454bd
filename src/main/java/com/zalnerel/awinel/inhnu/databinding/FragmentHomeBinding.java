/*
 * Binds fragment_home: a QMUIWindowInsetLayout2 root with a top bar, a SlidingTabLayout, a
 * QMUIViewPager and icon images. inflate creates the tree unattached, optionally adds it to a
 * parent, and passes the root to bind. bind requires eleven views and stops at the first one
 * absent, reporting its resource name. The constructor keeps eight of them; iconFreshManImage, the
 * image under ID backIcon and the TextView tv must exist but are not stored.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * The numbered icon fields do not follow lookup order: 5 holds iconClassImage, 2
   * iconHealerImage, 1 iconJudgeImage, 3 iconLinkVideoImage and 4 lastIconImage.
   */
  @NonNull
  public final ImageView iconImage5;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Parameters follow bind's lookup order and the constructor picks from them by position, so
   * reordering lookups or parameters silently moves views between fields.
   */
  private FragmentHomeBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ImageView iconClassImage, @NonNull ImageView iconFreshManImage,
      @NonNull ImageView iconHealerImage, @NonNull ImageView iconJudgeImage,
      @NonNull ImageView iconLinkVideoImage, @NonNull ImageView iconMasterImage,
      @NonNull ImageView lastIconImage,
      @NonNull QMUIViewPager viewPager, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iconImage5 = iconClassImage;
    this.iconImage2 = iconHealerImage;
    this.iconImage1 = iconJudgeImage;
    this.iconImage3 = iconLinkVideoImage;
    this.iconImage4 = lastIconImage;
    this.viewPager = viewPager;
    this.slidingTabLayout = slidingTabLayout;
    this.topBar = topbar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the layout's
    // attributes, even though attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Exits via break when a view is missing, with id left at that view's ID; reaching the end of
    // the block means all eleven were found.
    missingId: {
      id = R.id.iconClassImage;
      ImageView iconClassImage = rootView.findViewById(id);
      if (iconClassImage == null) {
        break missingId;
      }

      id = R.id.iconFreshManImage;
      ImageView iconFreshManImage = rootView.findViewById(id);
      if (iconFreshManImage == null) {
        break missingId;
      }

      id = R.id.iconHealerImage;
      ImageView iconHealerImage = rootView.findViewById(id);
      if (iconHealerImage == null) {
        break missingId;
      }

      id = R.id.iconJudgeImage;
      ImageView iconJudgeImage = rootView.findViewById(id);
      if (iconJudgeImage == null) {
        break missingId;
      }

      id = R.id.iconLinkVideoImage;
      ImageView iconLinkVideoImage = rootView.findViewById(id);
      if (iconLinkVideoImage == null) {
        break missingId;
      }

      // The sixth image comes from ID backIcon, although its local is named iconMasterImage.
      id = R.id.backIcon;
      ImageView iconMasterImage = rootView.findViewById(id);
      if (iconMasterImage == null) {
        break missingId;
      }

      id = R.id.lastIconImage;
      ImageView lastIconImage = rootView.findViewById(id);
      if (lastIconImage == null) {
        break missingId;
      }

      // The ID is viewPager_fragment_home; the field name drops the suffix.
      id = R.id.viewPager_fragment_home;
      QMUIViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout2 or the cast throws; every other argument has
      // already been checked non-null.
      return new FragmentHomeBinding((QMUIWindowInsetLayout2) rootView, iconClassImage,
          iconFreshManImage, iconHealerImage, iconJudgeImage, iconLinkVideoImage, iconMasterImage,
          lastIconImage, viewPager, slidingTabLayout, topbar, tv);
    }
    // E.g. if only slidingTabLayout is absent, id holds R.id.slidingTabLayout and the message ends
    // with its id/slidingTabLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

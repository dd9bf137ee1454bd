/*
 * Gives typed access to the views of the activity_vip_pay layout, whose root and top bar are both
 * ConstraintLayouts. The inflate overloads build the tree and pass its root to bind, which looks
 * up fifteen views in order, throws at the first missing one, and otherwise hands them to the
 * private constructor. Eleven are kept in public fields, and ivRightBottomImage, the
 * CustomRadioGroup, tvPayTips and alreadyLayout only need to exist.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerel.awinel.inhnu.view.CustomRadioGroup;

import com.zalnerel.awinel.inhnu.R;

public final class ActivityVipPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvNotice holds the view with id skipText, ivClose the one with id closeIcon and rvPayPlans the
   * one with id recyclerView; the other fields share their id's name.
   */
  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final RecyclerView rvPayPlans;

  /**
   * The view under id topBar is a plain ConstraintLayout in this layout, whereas
   * ActivityVipCenterBinding reads a QMUITopBarLayout under the same id, so QMUI top-bar methods
   * are not reachable through this field.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout payLayout;

  /**
   * The constructor takes all fifteen views in lookup order, including ivRightBottomImage between
   * ivClose and ivBanner, but stores only eleven; the four unstored arguments are discarded once
   * it returns.
   */
  private ActivityVipPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNotice, @NonNull ImageView ivHeader, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightBottomImage, @NonNull ImageView ivBanner,
      @NonNull TextView tvPlanTitle, @NonNull CustomRadioGroup rgPlan,
      @NonNull RecyclerView rvPayPlans, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayTips,
      @NonNull TextView tvTitleName, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout alreadyLayout, @NonNull LinearLayout payLayout) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.ivHeader = ivHeader;
    this.ivClose = ivClose;
    this.ivBanner = ivBanner;
    this.tvPlanTitle = tvPlanTitle;
    this.rvPayPlans = rvPayPlans;
    this.topBar = topBar;
    this.tvPayPrice = tvPayPrice;
    this.tvTitleName = tvTitleName;
    this.contentLayout = contentLayout;
    this.payLayout = payLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; parent only supplies
    // layout params until the optional addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.skipText;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRightBottomImage;
      ImageView ivRightBottomImage = rootView.findViewById(id);
      if (ivRightBottomImage == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      // The generic lookup casts to CustomRadioGroup at assignment, so the view under optionGroup
      // must be a CustomRadioGroup or a subclass of it, or bind throws ClassCastException instead
      // of the missing-view error.
      CustomRadioGroup rgPlan = rootView.findViewById(id);
      if (rgPlan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rvPayPlans = rootView.findViewById(id);
      if (rvPayPlans == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPayTips;
      TextView tvPayTips = rootView.findViewById(id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.alreadyLayout;
      LinearLayout alreadyLayout = rootView.findViewById(id);
      if (alreadyLayout == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; because it runs only after all fifteen lookups,
      // a wrong root type surfaces as ClassCastException even when every view is present.
      return new ActivityVipPayBinding((ConstraintLayout) rootView, tvNotice, ivHeader,
          ivClose, ivRightBottomImage, ivBanner, tvPlanTitle, rgPlan, rvPayPlans, topBar,
          tvPayPrice, tvPayTips, tvTitleName, contentLayout, alreadyLayout, payLayout);
    }
    // With tvPayTips missing, for example, id is R.id.tvPayTips at the break, so the message ends
    // in id/tvPayTips and tvTitleName, contentLayout, alreadyLayout and payLayout are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

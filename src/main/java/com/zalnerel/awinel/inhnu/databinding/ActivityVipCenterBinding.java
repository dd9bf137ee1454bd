/*
 * Gives typed access to the views of the activity_vip_center layout: two countdown timer views, a
 * pair of renewal radio buttons, a plan list, several text rows and containers under a QMUI top
 * bar. Both inflate overloads build the tree and route its root through bind, which looks up
 * twenty-seven views in a fixed order and stops with a NullPointerException at the first absent
 * one. When all are present, the private constructor receives them in the same order and keeps
 * eighteen in public fields, while the other nine are only required to exist.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.countdowntime.CountDownTimerView;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Field names here mostly differ from the ids they come from: headerText is skipText,
   * downTimeView is countDownTimer, downTimeViewTip is tvRight, iconFirst is ivLeft, ivVipBanner
   * is ivRight and priceText is tvPlanTitle.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final CountDownTimerView downTimeView;

  @NonNull
  public final CountDownTimerView downTimeViewTip;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final TextView priceText;

  /**
   * optionFirst and optionSecond come from ids optionOneRadio and optionTwoRadio, and planList
   * from recyclerView; the RadioGroup with id optionGroup is looked up but not stored in any
   * field.
   */
  @NonNull
  public final RadioButton optionFirst;

  @NonNull
  public final RadioButton optionSecond;

  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * benefitFifth is extraText, benefitFirst is tvBottomLeftText, tvOriginPrice is
   * tvBottomRightText, benefitSecond is tvCloseCancellation and benefitThird is tvTip5, the only
   * one of the five tip views that is kept.
   */
  @NonNull
  public final TextView benefitFifth;

  @NonNull
  public final TextView benefitFirst;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView benefitSecond;

  @NonNull
  public final TextView benefitThird;

  /**
   * viewCoupon, viewCountDown and viewTimeTip hold the containers with ids secondRow,
   * vipLayout_vip_center and bottomLayout; viewCountDown is a ConstraintLayout and the other two
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout viewCoupon;

  @NonNull
  public final ConstraintLayout viewCountDown;

  @NonNull
  public final LinearLayout viewTimeTip;

  /**
   * Parameters follow lookup order exactly, and their names are not always the ids they receive:
   * tvNotice gets skipText, tvLeft gets countDownTimer, infoText gets secondRow. The guideline,
   * ivRightBottomImage, rgPlan, tvBottomRightPrice, tvTip1 to tvTip4 and alreadyLayout are
   * accepted but not assigned.
   */
  private ActivityVipCenterBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull TextView tvNotice, @NonNull CountDownTimerView tvLeft,
      @NonNull CountDownTimerView tvRight, @NonNull Guideline guideline,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivRightBottomImage, @NonNull TextView tvPlanTitle,
      @NonNull RadioButton rbOrdinaryRenewal, @NonNull RadioButton rbSuperRenewal,
      @NonNull RadioGroup rgPlan, @NonNull RecyclerView rvPayPlans,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvBottomLeftRightPrice,
      @NonNull TextView tvBottomLeftText, @NonNull TextView tvBottomRightText,
      @NonNull TextView tvBottomRightPrice, @NonNull TextView tvCloseCancellation,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTip4, @NonNull TextView tvTip5,
      @NonNull ConstraintLayout alreadyLayout, @NonNull LinearLayout infoText,
      @NonNull ConstraintLayout vipLayout, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.headerText = tvNotice;
    this.downTimeView = tvLeft;
    this.downTimeViewTip = tvRight;
    this.iconFirst = ivLeft;
    this.ivVipBanner = ivRight;
    this.priceText = tvPlanTitle;
    this.optionFirst = rbOrdinaryRenewal;
    this.optionSecond = rbSuperRenewal;
    this.planList = rvPayPlans;
    this.topBar = topBar;
    this.benefitFifth = tvBottomLeftRightPrice;
    this.benefitFirst = tvBottomLeftText;
    this.tvOriginPrice = tvBottomRightText;
    this.benefitSecond = tvCloseCancellation;
    this.benefitThird = tvTip5;
    this.viewCoupon = infoText;
    this.viewCountDown = vipLayout;
    this.viewTimeTip = bottomLayout;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root for bind; a non-null parent only lends its
    // layout params before addView attaches the root, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.skipText;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // A CountDownTimerView is requested for both countDownTimer and tvRight; the generic
      // findViewById casts at assignment, so a view of an unrelated class under either id makes
      // bind fail with ClassCastException rather than the missing-view message.
      id = R.id.countDownTimer;
      CountDownTimerView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      CountDownTimerView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The guideline must be present for bind to succeed even though no field keeps it; a layout
      // without it makes every inflate of this binding throw.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivRightBottomImage;
      ImageView ivRightBottomImage = rootView.findViewById(id);
      if (ivRightBottomImage == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.optionOneRadio;
      RadioButton rbOrdinaryRenewal = rootView.findViewById(id);
      if (rbOrdinaryRenewal == null) {
        break missingId;
      }

      id = R.id.optionTwoRadio;
      RadioButton rbSuperRenewal = rootView.findViewById(id);
      if (rbSuperRenewal == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      RadioGroup rgPlan = rootView.findViewById(id);
      if (rgPlan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rvPayPlans = rootView.findViewById(id);
      if (rvPayPlans == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView tvBottomLeftRightPrice = rootView.findViewById(id);
      if (tvBottomLeftRightPrice == null) {
        break missingId;
      }

      id = R.id.tvBottomLeftText;
      TextView tvBottomLeftText = rootView.findViewById(id);
      if (tvBottomLeftText == null) {
        break missingId;
      }

      id = R.id.tvBottomRightText;
      TextView tvBottomRightText = rootView.findViewById(id);
      if (tvBottomRightText == null) {
        break missingId;
      }

      id = R.id.tvBottomRightPrice;
      TextView tvBottomRightPrice = rootView.findViewById(id);
      if (tvBottomRightPrice == null) {
        break missingId;
      }

      id = R.id.tvCloseCancellation;
      TextView tvCloseCancellation = rootView.findViewById(id);
      if (tvCloseCancellation == null) {
        break missingId;
      }

      // If, say, tvTip3 were absent, id would still hold R.id.tvTip3 at the break, the message
      // would end in id/tvTip3, and tvTip4 onward would not be searched.
      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTip4;
      TextView tvTip4 = rootView.findViewById(id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.tvTip5;
      TextView tvTip5 = rootView.findViewById(id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.alreadyLayout;
      ConstraintLayout alreadyLayout = rootView.findViewById(id);
      if (alreadyLayout == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.vipLayout_vip_center;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout2; any other root type throws ClassCastException
      // here after all twenty-seven lookups have succeeded.
      return new ActivityVipCenterBinding((QMUIWindowInsetLayout2) rootView, tvNotice,
          tvLeft, tvRight, guideline, ivLeft, ivRight, ivRightBottomImage, tvPlanTitle,
          rbOrdinaryRenewal, rbSuperRenewal, rgPlan, rvPayPlans, topBar,
          tvBottomLeftRightPrice, tvBottomLeftText, tvBottomRightText, tvBottomRightPrice,
          tvCloseCancellation, tvTip1, tvTip2, tvTip3, tvTip4, tvTip5, alreadyLayout,
          infoText, vipLayout, bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

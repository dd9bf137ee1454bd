/*
 * Binds the retention dialog layout, whose root is a FrameLayout. inflate reads
 * R.layout.activity_retention_dialog, optionally attaches the root to a parent, and calls bind.
 * bind looks up sixteen views in a fixed order, and any missing one aborts with a
 * NullPointerException naming its id. Several ids do not match the names they are bound to.
 * R.id.tvPlanTitle becomes titleText, R.id.topBar becomes the ConstraintLayout passed as
 * contentLayout and stored as topBar, R.id.contentLayout becomes firstRow, and R.id.payLayout
 * becomes thirdRow. Keep these pairings in mind when renaming ids in the layout.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.CustomRadioGroup;
import com.zalnerel.awinel.inhnu.view.countdowntime.CountDownTimerView;

public final class ActivityRetentionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView skipText;

  /**
   * Must be the custom CountDownTimerView found under R.id.countDownTimer.
   */
  @NonNull
  public final CountDownTimerView countDownTimer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton optionOneRadio;

  @NonNull
  public final RadioButton optionTwoRadio;

  /**
   * Must be the custom CustomRadioGroup found under R.id.optionGroup. optionOneRadio and
   * optionTwoRadio are separate fields.
   */
  @NonNull
  public final CustomRadioGroup optionGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the ConstraintLayout found under R.id.topBar. The constructor receives this view under
   * the parameter name contentLayout.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Called only from bind after all sixteen lookups have returned non-null. The argument order
   * must match the call in bind, because several parameters share a type: three ImageViews, three
   * LinearLayouts and three TextViews.
   */
  private ActivityRetentionDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView skipText, @NonNull CountDownTimerView countDownTimer,
      @NonNull Guideline guideline, @NonNull ImageView leadingImage,
      @NonNull ImageView closeIcon, @NonNull ImageView trailingImage,
      @NonNull TextView titleText, @NonNull RadioButton optionOneRadio,
      @NonNull RadioButton optionTwoRadio, @NonNull CustomRadioGroup optionGroup,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView extraText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow) {
    this.rootLayout = rootLayout;
    this.skipText = skipText;
    this.countDownTimer = countDownTimer;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.optionGroup = optionGroup;
    this.recyclerView = recyclerView;
    // topBar is filled from the contentLayout parameter, which bind fills from R.id.topBar.
    this.topBar = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root passed to bind is the layout's own FrameLayout. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_retention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetentionDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Sixteen lookups run top to bottom, and the first null one ends the block. For example, if
    // skipText exists but countDownTimer does not, id is left as R.id.countDownTimer and that name
    // is reported.
    missingId: {
      id = R.id.skipText;
      TextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.countDownTimer;
      CountDownTimerView countDownTimer = rootView.findViewById(id);
      if (countDownTimer == null) {
        break missingId;
      }

      // This id constant comes from the Material library's R class, not the app's own R. The
      // guideline is found by that id.
      id = com.google.android.material.R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leadingImage;
      ImageView leadingImage = rootView.findViewById(id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.trailingImage;
      ImageView trailingImage = rootView.findViewById(id);
      if (trailingImage == null) {
        break missingId;
      }

      // The title view's id is tvPlanTitle, but it is bound as titleText.
      id = R.id.tvPlanTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.optionOneRadio;
      RadioButton optionOneRadio = rootView.findViewById(id);
      if (optionOneRadio == null) {
        break missingId;
      }

      id = R.id.optionTwoRadio;
      RadioButton optionTwoRadio = rootView.findViewById(id);
      if (optionTwoRadio == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      CustomRadioGroup optionGroup = rootView.findViewById(id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout under R.id.topBar is held in a local named contentLayout. The view
      // actually using R.id.contentLayout is looked up further down.
      id = R.id.topBar;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      // R.id.contentLayout here resolves to a LinearLayout, which is bound as firstRow.
      id = R.id.contentLayout;
      LinearLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      // R.id.payLayout is bound as thirdRow, completing the three LinearLayout rows together with
      // secondRow.
      id = R.id.payLayout;
      LinearLayout thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ActivityRetentionDialogBinding((FrameLayout) rootView, skipText, countDownTimer,
          guideline, leadingImage, closeIcon, trailingImage, titleText, optionOneRadio,
          optionTwoRadio, optionGroup, recyclerView, contentLayout, extraText, firstRow, secondRow,
          thirdRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_activity_tips layout: a close button and an image
 * view inside a ConstraintLayout root. The inflate overloads build the tree and pass its root to
 * bind, which finds both views by id and either builds the binding or throws, naming the first
 * absent one.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zalnerel.awinel.inhnu.R;

public final class DialogActivityTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the QMUIAlphaImageButton found under id closeIcon, the same id ActivityVipPayBinding
   * reads as an ImageView from its own layout.
   */
  @NonNull
  public final QMUIAlphaImageButton imgDialogTipClose;

  @NonNull
  public final ImageView ivDialogActivityTip;

  private DialogActivityTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton imgDialogTipClose, @NonNull ImageView ivDialogActivityTip) {
    this.rootView = rootView;
    this.imgDialogTipClose = imgDialogTipClose;
    this.ivDialogActivityTip = ivDialogActivityTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog's root for bind; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.closeIcon;
      QMUIAlphaImageButton imgDialogTipClose = rootView.findViewById(id);
      if (imgDialogTipClose == null) {
        break missingId;
      }

      id = R.id.ivDialogActivityTip;
      ImageView ivDialogActivityTip = rootView.findViewById(id);
      if (ivDialogActivityTip == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must also be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogActivityTipsBinding((ConstraintLayout) rootView, imgDialogTipClose,
          ivDialogActivityTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds dialog_tips: inflate builds the tree, and bind looks up four TextViews and wraps them with
 * the ConstraintLayout root. Field names differ from the IDs that fill them: cancelText holds
 * contentText, tvLeftBtn and tvRightBtn hold leftButton and rightButton, and titleText holds the
 * view with ID wechatNumberText.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerel.awinel.inhnu.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in bind's lookup order and are stored one to one in the four public fields.
   */
  private DialogTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull TextView leftButton, @NonNull TextView rightButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = contentText;
    this.tvLeftBtn = leftButton;
    this.tvRightBtn = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always receives the layout's own
    // root view.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any findViewById breaks out with id naming that view; a complete set skips the
    // throw and returns.
    missingId: {
      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.wechatNumberText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogTipsBinding((ConstraintLayout) rootView, contentText, leftButton,
          rightButton, titleText);
    }
    // Reached only through a break; the message names the view the layout lacks, e.g. the left
    // button when leftButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

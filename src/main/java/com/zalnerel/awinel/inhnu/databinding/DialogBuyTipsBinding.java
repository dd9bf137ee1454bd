/*
 * Binds the dialog_buy_tips layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind, which looks up four TextViews by ID and throws if any is absent. Only
 * three of them, plus the ConstraintLayout root, are kept in fields.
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

public final class DialogBuyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * wechatNumberText is accepted so that bind can require it, but no field keeps it.
   */
  private DialogBuyTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonText,
      @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull TextView wechatNumberText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than the parent;
    // the addView below attaches it when asked. With attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_buy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the first missing
    // view, e.g. R.id.buttonText when only that view is absent.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.titleText_dialog_buy_tips;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wechatNumberText;
      TextView wechatNumberText = rootView.findViewById(id);
      if (wechatNumberText == null) {
        break missingId;
      }

      return new DialogBuyTipsBinding((ConstraintLayout) rootView, buttonText, contentText,
          titleText, wechatNumberText);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

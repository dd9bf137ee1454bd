package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zalnerel.awinel.inhnu.R;

/**
 * Binds dialog_vip_tips1: bind finds an ImageView, a QMUIAlphaImageButton and a TextView under a
 * ConstraintLayout root and throws if any is missing. The binding keeps only the close button and
 * the message text; the leading image is checked but dropped.
 */
public final class DialogVipTips1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under ID closeImage.
   */
  @NonNull
  public final QMUIAlphaImageButton closeButton;

  /**
   * Holds the view found under ID tipsText.
   */
  @NonNull
  public final TextView messageText;

  /**
   * topImage only has to exist; the constructor discards it.
   */
  private DialogVipTips1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topImage, @NonNull QMUIAlphaImageButton closeImage,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.closeButton = closeImage;
    this.messageText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTips1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTips1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root. It is added to
    // parent only on request, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_vip_tips1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTips1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leadingImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      // The assignment relies on findViewById's generic return type, so a view of another class
      // under this ID would fail here with ClassCastException.
      QMUIAlphaImageButton closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      return new DialogVipTips1Binding((ConstraintLayout) rootView, topImage, closeImage,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

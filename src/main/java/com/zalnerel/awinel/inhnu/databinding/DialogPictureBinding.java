/*
 * Binds dialog_picture to a ConstraintLayout root and three TextViews. inflate creates the tree
 * and hands its root to bind. bind finds each view by its dialog_picture-suffixed ID and throws if
 * one is missing, so a binding object only exists with every field filled.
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

public final class DialogPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogPictureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonText,
      @NonNull TextView contentText, @NonNull TextView titleText) {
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
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root after any attaching, so the same lookups serve both paths.
    return bind(root);
  }

  @NonNull
  public static DialogPictureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: button, then content, then title. The first null ends the
    // block with id still set to that view's ID.
    missingId: {
      id = R.id.buttonText_dialog_picture;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.contentText_dialog_picture;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.titleText_dialog_picture;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // makes it throw ClassCastException.
      return new DialogPictureBinding((ConstraintLayout) rootView, buttonText, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

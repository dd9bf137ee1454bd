/*
 * Binds R.layout.activity_change_password to typed fields for its three edit texts, three image
 * buttons, alpha text view and top bar. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up each child by ID and either returns a filled binding or throws naming the
 * first absent view. Callers read the public final fields and get the root through getRoot.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final QMUIAlphaTextView alphaText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final QMUIAlphaImageButton imageButton1;

  @NonNull
  public final QMUIAlphaImageButton imageButton2;

  @NonNull
  public final QMUIAlphaImageButton imageButton3;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Parameters arrive in the order bind finds them, and each is stored in the field of the same
   * name.
   */
  private ActivityChangePasswordBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull QMUIAlphaTextView alphaText, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull QMUIAlphaImageButton imageButton1, @NonNull QMUIAlphaImageButton imageButton2,
      @NonNull QMUIAlphaImageButton imageButton3, @NonNull QMUITopBarLayout topBar) {
    this.root = root;
    this.alphaText = alphaText;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated view as the return value, so bind
    // receives the layout root rather than parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Views are checked in the order below, and the first absent one ends the search. A layout
    // missing both editText2 and topBar therefore reports editText2.
    missingId: {
      id = R.id.alphaText;
      QMUIAlphaTextView alphaText = rootView.findViewById(id);
      if (alphaText == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      QMUIAlphaImageButton imageButton1 = rootView.findViewById(id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      QMUIAlphaImageButton imageButton2 = rootView.findViewById(id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      QMUIAlphaImageButton imageButton3 = rootView.findViewById(id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root must really be a QMUIWindowInsetLayout2; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityChangePasswordBinding((QMUIWindowInsetLayout2) rootView, alphaText,
          editText1, editText2, editText3, imageButton1, imageButton2, imageButton3, topBar);
    }
    // id holds the ID that failed, and getResourceName gives its full name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

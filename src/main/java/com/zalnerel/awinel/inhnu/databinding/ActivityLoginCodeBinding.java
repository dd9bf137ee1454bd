/*
 * Binds R.layout.activity_login_code to typed fields for its edit texts, image buttons, text
 * views, image view, alpha text view and top bar. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks up 15 child IDs in a fixed order and throws for the first one
 * absent. Four of those views have no field of their own: back_imageButton, back_header, header
 * and tv_forgot_password. bind still requires each of them, so removing any from the layout makes
 * bind fail.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final QMUIAlphaImageButton imageButton1;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final QMUIAlphaTextView alphaText;

  @NonNull
  public final QMUIAlphaImageButton imageButton2;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final QMUIAlphaImageButton imageButton3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final QMUIAlphaImageButton imageButton4;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Takes every view bind found, in lookup order, and stores 11 of them plus the root in fields.
   * backImageButton, backHeader, linearLayout and tvForgotPassword are accepted but not kept.
   */
  private ActivityLoginCodeBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull ImageView backImageButton, @NonNull LinearLayout backHeader,
      @NonNull QMUIAlphaImageButton imageButton1, @NonNull EditText editText1,
      @NonNull QMUIAlphaTextView alphaText, @NonNull QMUIAlphaImageButton imageButton2,
      @NonNull EditText editText2, @NonNull QMUIAlphaImageButton imageButton3,
      @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull QMUIAlphaImageButton imageButton4, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvForgotPassword) {
    this.root = root;
    this.imageButton1 = imageButton1;
    this.editText1 = editText1;
    this.alphaText = alphaText;
    this.imageButton2 = imageButton2;
    this.editText2 = editText2;
    this.imageButton3 = imageButton3;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageButton4 = imageButton4;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the return value, not parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The first two lookups only confirm that these views exist; they are passed on but reach no
      // field.
      id = R.id.back_imageButton;
      ImageView backImageButton = rootView.findViewById(id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.back_header;
      LinearLayout backHeader = rootView.findViewById(id);
      if (backHeader == null) {
        break missingId;
      }

      // From here the IDs and field names differ: imageButton5, editText4, alphaText2,
      // imageButton6 and editText5 fill imageButton1, editText1, alphaText, imageButton2 and
      // editText2.
      id = R.id.imageButton5;
      QMUIAlphaImageButton imageButton1 = rootView.findViewById(id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.alphaText2;
      QMUIAlphaTextView alphaText = rootView.findViewById(id);
      if (alphaText == null) {
        break missingId;
      }

      id = R.id.imageButton6;
      QMUIAlphaImageButton imageButton2 = rootView.findViewById(id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText1;
      QMUIAlphaImageButton imageButton3 = rootView.findViewById(id);
      if (imageButton3 == null) {
        break missingId;
      }

      // header reaches the constructor as its linearLayout parameter.
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      QMUIAlphaImageButton imageButton4 = rootView.findViewById(id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // tv_forgot_password is checked last, so a layout missing it fails only after all 14 earlier
      // views were found.
      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIWindowInsetLayout2; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityLoginCodeBinding((QMUIWindowInsetLayout2) rootView, backImageButton,
          backHeader, imageButton1, editText1, alphaText, imageButton2, editText2, imageButton3,
          header, imageView, textView1, textView2, imageButton4, topBar, tvForgotPassword);
    }
    // getResourceName gives the full name of the ID that failed. For example, if back_imageButton
    // is found but back_header is not, the message names back_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

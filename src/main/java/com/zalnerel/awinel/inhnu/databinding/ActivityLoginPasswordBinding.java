/*
 * Binds the password login layout to typed view fields. inflate builds the tree from
 * R.layout.activity_login_password, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A binding therefore exists only when every looked-up view is
 * present. The root must be a QMUIWindowInsetLayout2, which getRoot returns.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootLayout;

  @NonNull
  public final QMUIAlphaImageButton backButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final QMUIAlphaImageButton clearButton;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private and called only from bind after every lookup has succeeded, so each argument here is
   * non-null.
   */
  private ActivityLoginPasswordBinding(@NonNull QMUIWindowInsetLayout2 rootLayout,
      @NonNull ImageView backIcon, @NonNull QMUIAlphaImageButton backButton,
      @NonNull EditText passwordInput, @NonNull EditText newPasswordInput,
      @NonNull QMUIAlphaImageButton clearButton, @NonNull ImageView eyeIcon,
      @NonNull TextView titleText, @NonNull TextView actionText,
      @NonNull QMUITopBarLayout topBar) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.passwordInput = passwordInput;
    this.newPasswordInput = newPasswordInput;
    this.clearButton = clearButton;
    this.eyeIcon = eyeIcon;
    this.titleText = titleText;
    this.actionText = actionText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand. This way the parent
    // can still supply layout params to the root, and bind always gets the layout's own root
    // rather than the parent. If attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // The order of lookups decides the error message. For example, if backIcon and passwordInput
    // are both absent, only backIcon is reported, because it is checked first.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backButton;
      QMUIAlphaImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      EditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      QMUIAlphaImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = rootView.findViewById(id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root element is not a
      // QMUIWindowInsetLayout2.
      return new ActivityLoginPasswordBinding((QMUIWindowInsetLayout2) rootView, backIcon,
          backButton, passwordInput, newPasswordInput, clearButton, eyeIcon, titleText,
          actionText, topBar);
    }
    // id still holds the value from the lookup that failed, so getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of R.layout.activity_about_us in one object, so callers use typed fields instead
 * of repeated findViewById calls. Both inflate overloads inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a tree that is already inflated. bind is the one
 * place that looks up children and calls the private constructor, which sets every field once.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout root;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvServiceDes;

  private ActivityAboutUsBinding(@NonNull QMUIWindowInsetLayout root,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.root = root;
    this.topBar = topBar;
    this.textView1 = textView1;
    this.tvCustomerService = textView2;
    this.tvServiceDes = textView3;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root layout params from parent
    // without attaching it. It also keeps the inflated view, not parent, as the value handed to
    // bind.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Field names do not follow the IDs: textView7, textView8 and textView9 fill textView1,
      // tvCustomerService and tvServiceDes.
      id = R.id.textView7;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((QMUIWindowInsetLayout) rootView, topBar, textView1,
          textView2, textView3);
    }
    // getResourceName turns the int ID into its full resource name for the message. For example,
    // if topBar is found but textView7 is not, id still holds R.id.textView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

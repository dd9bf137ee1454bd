/*
 * Binds R.layout.activity_link_video_history to typed fields: a RecyclerView, a top bar, two text
 * views and a ConstraintLayout. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each child by ID and builds the binding through the private constructor, or
 * throws naming the first ID it could not find. Fields are public and final, so callers read them
 * directly after binding.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityLinkVideoHistoryBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout viewEdit;

  /**
   * Parameter names differ from fields: textView1 is stored as tvDelete and constraintLayout as
   * viewEdit.
   */
  private ActivityLinkVideoHistoryBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull RecyclerView recyclerView, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ConstraintLayout constraintLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvDelete = textView1;
    this.textView2 = textView2;
    this.viewEdit = constraintLayout;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false supplies layout params but keeps the inflated root
    // as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_link_video_history, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkVideoHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Field names do not follow the IDs: tvDelete and textView2 come from textView5 and
      // textView6.
      id = R.id.textView5;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // viewEdit is bound from R.id.constraintLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QMUIWindowInsetLayout2; another root type throws
      // ClassCastException.
      return new ActivityLinkVideoHistoryBinding((QMUIWindowInsetLayout2) rootView, recyclerView,
          topBar, textView1, textView2, constraintLayout);
    }
    // id still holds the ID that failed. For example, if recyclerView and topBar are found but
    // textView5 is not, the message names textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

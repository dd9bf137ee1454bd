/*
 * Binds fragment_record_item, whose QMUIWindowInsetLayout2 root must contain a RecyclerView with
 * ID recordList. inflate builds the tree, and bind wraps the root and that list, throwing if the
 * list is absent.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class FragmentRecordItemBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final RecyclerView recordList;

  private FragmentRecordItemBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view no labeled block is needed.
   */
  @NonNull
  public static FragmentRecordItemBinding bind(@NonNull View rootView) {
    // The single ID is written twice, here and in the message lookup, so a change must update
    // both.
    RecyclerView recordList = rootView.findViewById(R.id.recordList);
    if (recordList == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.recordList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the layout root is not a QMUIWindowInsetLayout2.
    return new FragmentRecordItemBinding((QMUIWindowInsetLayout2) rootView, recordList);
  }
}

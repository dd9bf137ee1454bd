/*
 * Binds activity_record to typed fields. inflate builds the layout, and bind looks up each
 * required child by ID and passes them to the private constructor. The root must be a
 * QMUIWindowInsetLayout2 because bind casts it. A missing child stops binding with a
 * NullPointerException naming its ID, so the layout file and these fields must change together.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

/**
 * Typed access to the views of activity_record: the top bar, the type tabs, the record list and
 * the banner slot.
 */
public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityRecordBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull FrameLayout bannerLayout, @NonNull RecyclerView recyclerRecord,
      @NonNull RecyclerView recyclerType, @NonNull QMUITopBarLayout topBar) {
    this.root = root;
    this.bannerLayout = bannerLayout;
    this.recyclerRecord = recyclerRecord;
    this.recyclerType = recyclerType;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, even with a parent. The parent only supplies layout params,
    // and the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID being looked up. The block returns on success and breaks out only
    // when a lookup fails.
    missingId: {
      id = R.id.bannerLayout;
      FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerRecord;
      RecyclerView recyclerRecord = rootView.findViewById(id);
      if (recyclerRecord == null) {
        break missingId;
      }

      id = R.id.recyclerType;
      RecyclerView recyclerType = rootView.findViewById(id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException.
      return new ActivityRecordBinding((QMUIWindowInsetLayout2) rootView, bannerLayout,
          recyclerRecord, recyclerType, topBar);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

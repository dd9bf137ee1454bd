/*
 * Uses a FrameLayout as its only field, the ViewBinding root that getRoot returns; no children are
 * bound.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

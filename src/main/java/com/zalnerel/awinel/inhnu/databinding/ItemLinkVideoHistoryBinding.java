/*
 * Provides only the ViewBinding root: a ConstraintLayout field that getRoot returns, with no
 * factory methods or child views.
 */
package com.zalnerel.awinel.inhnu.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLinkVideoHistoryBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

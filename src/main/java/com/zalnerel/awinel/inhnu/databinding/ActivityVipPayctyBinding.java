/*
 * Satisfies the ViewBinding contract with a single ConstraintLayout field returned by getRoot;
 * instances come only from the implicit default constructor.
 */
package com.zalnerel.awinel.inhnu.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipPayctyBinding implements ViewBinding {
  // Never assigned, so getRoot() returns null.
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

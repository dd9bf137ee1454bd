/*
 * Keeps just a ConstraintLayout root, returned unchanged by getRoot; nothing here inflates or
 * binds child views.
 */
package com.zalnerel.awinel.inhnu.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPriceVipPayBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

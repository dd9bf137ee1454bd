/*
 * Satisfies ViewBinding through a single ConstraintLayout root field returned by getRoot, with no
 * inflate, bind or child view fields.
 */
package com.zalnerel.awinel.inhnu.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogZzvipItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

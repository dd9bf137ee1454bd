/*
 * Holds a LinearLayout root for the ViewBinding contract and returns it from getRoot; no child
 * views are bound.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

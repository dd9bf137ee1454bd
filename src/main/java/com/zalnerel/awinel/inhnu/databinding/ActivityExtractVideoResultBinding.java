/*
 * Implements ViewBinding around a single QMUIWindowInsetLayout2 field, which getRoot returns as
 * the root of the bound layout.
 */
package com.zalnerel.awinel.inhnu.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityExtractVideoResultBinding implements ViewBinding {
    @NonNull
    private QMUIWindowInsetLayout2 rootView;

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return this.rootView;
    }
}

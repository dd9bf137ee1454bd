package com.zalnerel.awinel.inhnu.ad

import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.base.BaseFragment

/** A page that may carry ads and runs paid functions. */
abstract class AdFragment : BaseFragment() {

    /** Runs the function [name] when the user may use it (see [BaseActivity.checkFunction]), then [onLazyLoad]. */
    protected fun extractAudio(name: String) {
        BaseActivity.checkFunction(mContext, name) { onLazyLoad() }
    }

    /** Called once [extractAudio] let the function run. */
    protected open fun onLazyLoad() {}
}

package com.zalnerel.awinel.inhnu.ad

import android.view.ViewGroup
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.session.AdManager

/** A screen that may carry ads. */
abstract class AdActivity : BaseActivity() {

    /** Puts a banner ad into [bannerLayout], which the ad service hides when it has none. */
    protected fun loadBanner(bannerLayout: ViewGroup) {
        AdManager.getInstance().loadBanner(bannerLayout)
    }
}

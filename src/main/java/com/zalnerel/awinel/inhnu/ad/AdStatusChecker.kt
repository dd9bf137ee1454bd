package com.zalnerel.awinel.inhnu.ad

import com.zalnerel.awinel.inhnu.session.UserManager

object AdStatusChecker {

    /** VIP users get no ads. */
    @JvmStatic
    fun isAdDisabled(): Boolean = UserManager.getInstance().isVip()
}

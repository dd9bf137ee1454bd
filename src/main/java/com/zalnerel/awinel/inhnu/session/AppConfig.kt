package com.zalnerel.awinel.inhnu.session

import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.R

/** App settings kept in resources (config.xml). */
object AppConfig {

    /** Customer-service QQ; empty when none is offered. */
    val supportQQNumber: String get() = App.getInstance().getString(R.string.support_qq)

    val openSupportQQGroup: Boolean get() = supportQQNumber.isNotEmpty()
}

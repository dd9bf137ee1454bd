package com.zalnerel.awinel.inhnu.loginAndVip.model

/** Outcome of prefetching this phone's number for one-click sign-in. */
class MobileLoginModel(
    var mobile: String = "",
    var isPrefetchResult: Boolean = false,
    var msg: String = ""
)

package com.zalnerel.awinel.inhnu.wxapi

import android.app.Activity
import android.os.Bundle
import com.zalnerel.awinel.inhnu.session.WechatAuthHelper

/**
 * Where WeChat hands its sign-in answer back (the WeChat SDK's fixed `<package>.wxapi.WXEntryActivity`).
 */
class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatAuthHelper.getInstance().handleIntent(intent)
        finish()
    }
}

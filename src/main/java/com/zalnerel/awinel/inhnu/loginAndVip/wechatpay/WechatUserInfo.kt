package com.zalnerel.awinel.inhnu.loginAndVip.wechatpay

/** Answer of WeChat's userinfo; errcode is set on failure. */
class WechatUserInfo {
    var errcode: String? = null
    var openid = ""
    var nickname = ""
}

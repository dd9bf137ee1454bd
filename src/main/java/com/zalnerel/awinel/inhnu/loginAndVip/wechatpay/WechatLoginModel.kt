package com.zalnerel.awinel.inhnu.loginAndVip.wechatpay

/** Answer of WeChat's oauth2 access_token. */
class WechatLoginModel {
    var access_token = ""
    var openid = ""
}

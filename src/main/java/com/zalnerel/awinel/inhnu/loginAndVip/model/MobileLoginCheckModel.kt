package com.zalnerel.awinel.inhnu.loginAndVip.model

/** Answer of the one-click sign-in check: the phone number behind the token. */
class MobileLoginCheckModel {
    var code = 0
    var msg = ""
    var data = Data()

    class Data {
        var phone = ""
    }
}

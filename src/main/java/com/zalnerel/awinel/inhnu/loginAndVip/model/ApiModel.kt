package com.zalnerel.awinel.inhnu.loginAndVip.model

/** Answer of the account API; obj is the signed-in user when code is 200. */
class ApiModel {
    var code = 0
    var msg = ""
    var obj = User()

    /** vipType "0" is a VIP without end date, "" none; vipDay the days left. */
    class User {
        var username = ""
        var password = ""
        var nickName = ""
        var loginType = ""
        var vipType = ""
        var vipDay = ""
    }
}

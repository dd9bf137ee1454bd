package com.zalnerel.awinel.inhnu.loginAndVip.model

/** Answer of the SMS code service; obj is the code sent. */
class CodeLoginModel {
    var code = 0
    var msg = ""
    var desc = ""
    var obj = ""
}

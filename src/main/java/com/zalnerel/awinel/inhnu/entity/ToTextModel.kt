package com.zalnerel.awinel.inhnu.entity

/** Answer of the flash speech recognition. */
class ToTextModel {
    var code = 0
    var message = ""
    var flash_result: List<FlashResult>? = null

    class FlashResult {
        var text = ""
    }
}

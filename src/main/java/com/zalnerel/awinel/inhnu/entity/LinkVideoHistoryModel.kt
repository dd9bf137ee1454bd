package com.zalnerel.awinel.inhnu.entity

import org.litepal.crud.LitePalSupport
import java.io.File

/** A video saved from a link; [isSelected] marks it in the history's edit mode. */
class LinkVideoHistoryModel(
    var videoLocalPath: String = "",
    var isSelected: Boolean = false
) : LitePalSupport() {

    var id: Long = 0
    var fileName: String = File(videoLocalPath).name
    private var time: Long = 0

    fun setTime(time: Long) {
        this.time = time
    }
}

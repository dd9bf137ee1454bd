package com.zalnerel.awinel.inhnu.entity

import org.litepal.crud.LitePalSupport

/**
 * A text extraction. type 0 link, 1 video, 2 picture, 3 audio; status 0/1 pending, 2 done, 3
 * failed; taskId 0 means no server task; save 1 lists it among the records.
 */
class ToTextRecordModel(var type: Int = 0) : LitePalSupport() {
    var id: Long = 0
    var path: String = ""
    var status: Int = 0
    var taskId: Long = 0
    var url: String = ""
    var text: String = ""
    var content: String = ""
    var docPath: String = ""
    var save: Int = 0
    var time: Long = 0
}

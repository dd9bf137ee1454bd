package com.zalnerel.awinel.inhnu.entity

/** Answer of the video-link resolution service: linkType "video" carries videoUrl. */
class ExtractVideoModel {
    var code = 0
    var message = ""
    var linkType = ""
    var videoUrl = ""
}

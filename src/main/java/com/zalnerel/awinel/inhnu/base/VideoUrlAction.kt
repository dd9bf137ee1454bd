/*
 * Looks in an HTML string for the first video element and hands its address to ExtractVideoLocal.
 * A src attribute on the video itself is used first; otherwise the src of its first nested source
 * element. Each missing or empty step ends with showError and its own message.
 */
package com.zalnerel.awinel.inhnu.base

import org.jsoup.Jsoup

internal class VideoUrlAction(private val content: String, private val local: ExtractVideoLocal) {
    operator fun invoke() {
        val videoElements = Jsoup.parse(content).getElementsByTag("video")
        if (videoElements.isNullOrEmpty()) {
            local.showError("video isNullOrEmpty")
            return
        }
        if (videoElements[0].hasAttr("src")) {
            val src = videoElements[0].attr("src")
            if (src.isNullOrEmpty()) {
                local.showError("videoTag.src isNullOrEmpty")
                return
            }
            local.reportVideoUrl(src)
            return
        }

        // Only the first video element is searched; later ones are never considered.
        val sourceElements = videoElements[0].getElementsByTag("source")
        if (sourceElements.isNullOrEmpty()) {
            local.showError("sourceTag isNullOrEmpty")
            return
        }
        if (sourceElements[0].hasAttr("src")) {
            val src = sourceElements[0].attr("src")
            if (src.isNullOrEmpty()) {
                local.showError("sourceTag.src isNullOrEmpty")
                return
            }
            local.reportVideoUrl(src)
            return
        }
        local.showError("sourceTag not has src")
    }
}

package com.zalnerel.awinel.inhnu.util

import android.content.Context
import android.media.MediaScannerConnection

object MediaScanner {

    /** Adds the file at [path] to the media store, so galleries and share sheets see it. */
    @JvmStatic
    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}

// Stand-in for the unserved media picker library: facts about media files, read with Debian's
// `ffprobe` (streams, size, duration) and BitmapFactory (picture size), time text, and the
// gallery scan through MediaScannerConnection.
package com.doris.media.picker.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.util.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object MediaUtils {
    class Probe(val streams: List<String>, val width: Int, val height: Int, val durationMs: Long)

    /** 1 when the file has an audio stream, 0 when it has other streams only, -1 when it is no media. */
    suspend fun getMediaType(path: String): Int = withContext(Dispatchers.IO) {
        val streams = probe(path).streams
        when {
            streams.isEmpty() -> -1
            "audio" in streams -> 1
            else -> 0
        }
    }

    /** The picture's width and height in pixels (0 x 0 when it is no picture). */
    @JvmStatic
    fun c(path: String): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Size(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /** Milliseconds as time text: "mm:ss", or "HH:mm:ss" from one hour on. */
    @JvmStatic
    fun r(duration: Int): String {
        val seconds = maxOf(duration, 0) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** Tells the media store (and so the gallery) about a new file. */
    @JvmStatic
    fun o(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** The file's stream types, first picture size and duration as ffprobe tells them; no streams when it fails. */
    @JvmStatic
    fun probe(path: String): Probe {
        val streams = ArrayList<String>()
        var width = 0
        var height = 0
        var durationMs = 0L
        val process = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
            "-of", "default=noprint_wrappers=1", path
        ).redirectErrorStream(false).start()
        val lines = process.inputStream.bufferedReader().readLines()
        process.errorStream.readBytes()
        if (process.waitFor() != 0) return Probe(emptyList(), 0, 0, 0)
        for (line in lines) {
            val value = line.substringAfter('=')
            when (line.substringBefore('=')) {
                "codec_type" -> streams.add(value)
                "width" -> if (width == 0) width = value.toIntOrNull() ?: 0
                "height" -> if (height == 0) height = value.toIntOrNull() ?: 0
                "duration" -> durationMs = ((value.toDoubleOrNull() ?: 0.0) * 1000).toLong()
            }
        }
        return Probe(streams, width, height, durationMs)
    }
}

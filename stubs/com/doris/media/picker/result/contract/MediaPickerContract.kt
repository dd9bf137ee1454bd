// Stand-in for the unserved media picker library: picks one picture, video or audio file through
// the system's ACTION_GET_CONTENT and gives it back as a MediaModel with a file path.
package com.doris.media.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.utils.MediaUtils
import java.io.File

class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {
    private var parameter = MediaPickerParameter()
    private lateinit var context: Context

    override fun createIntent(context: Context, input: MediaPickerParameter): Intent {
        this.context = context.applicationContext
        parameter = input
        val type = when (input.type) {
            MediaPickerParameter.TYPE_VIDEO -> "video/*"
            MediaPickerParameter.TYPE_AUDIO -> "audio/*"
            else -> "image/*"
        }
        return Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return MediaPickerResult(parameter.requestCode, emptyList())
        val path = filePath(uri) ?: return MediaPickerResult(parameter.requestCode, emptyList())
        val model = if (parameter.type == MediaPickerParameter.TYPE_IMAGE) {
            val size = MediaUtils.c(path)
            MediaModel(path, size.width, size.height, 0)
        } else {
            val probe = MediaUtils.probe(path)
            MediaModel(path, probe.width, probe.height, probe.durationMs)
        }
        return MediaPickerResult(parameter.requestCode, listOf(model))
    }

    /** The file behind the Uri: its own path, the media store's path, or else a copy in the cache. */
    private fun filePath(uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) {
                    val data = it.getString(0)
                    if (data != null && File(data).canRead()) return data
                }
            }
        }
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "picked"
        val copy = File(context.cacheDir, "picker_${System.currentTimeMillis()}_$name")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { i -> copy.outputStream().use { i.copyTo(it) } }
        return copy.path
    }
}

package com.zalnerel.awinel.inhnu.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Taking a photo with the camera app into a file of this app. */
object CameraUtils {

    private var photoPath = ""

    /** A camera intent that writes the photo to a new file; [getPath] gives that file. */
    @JvmStatic
    fun createCaptureIntent(context: Context): Intent {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, ImageSaver.createFileName())
        photoPath = file.absolutePath
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
    }

    /** Path of the photo the last intent asked for. */
    @JvmStatic
    fun getPath(): String = photoPath
}

package com.zalnerel.awinel.inhnu.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object ImageSaver {

    /** A new JPEG file name, e.g. IMG_20240501_103000123_4821.jpg. */
    @JvmStatic
    fun createFileName(): String = "IMG_" + FileUtils.generateFileName() + ".jpg"

    /** Saves [bitmap] as a JPEG in the cache folder and returns its path. */
    @JvmStatic
    fun saveBitmapJPG(context: Context, bitmap: Bitmap): String {
        val file = File(context.cacheDir, createFileName())
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }

    /** Writes the image at [srcPath], scaled by [scale], to [destPath] in [format] at [quality]. */
    @JvmStatic
    fun compress(srcPath: String, scale: Float, format: Bitmap.CompressFormat, quality: Int, destPath: String): Boolean {
        val source = BitmapFactory.decodeFile(srcPath) ?: return false
        val width = (source.width * scale).toInt().coerceAtLeast(1)
        val height = (source.height * scale).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)
        val saved = FileOutputStream(destPath).use { scaled.compress(format, quality, it) }
        if (scaled !== source) scaled.recycle()
        source.recycle()
        return saved
    }
}

/*
 * Thin java.io helpers; copyFile and writeText catch any exception, print its stack trace and
 * return false.
 */
package com.zalnerel.awinel.inhnu.util

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object FileUtils {

    /** A file name without extension made of the time and a random number, e.g. 20240501_103000123_4821. */
    @JvmStatic
    fun generateFileName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + "_" + Random.nextInt(1000, 10000)

    /**
     * A directory or a missing path gives 0 instead of File.length's result.
     */
    @JvmStatic
    fun getFileSize(file: File): Long = if (file.isFile) file.length() else 0L

    /**
     * Null when the path is not a regular file.
     */
    @JvmStatic
    fun readBytes(path: String): ByteArray? = File(path).takeIf { it.isFile }?.readBytes()

    @JvmStatic
    fun deleteFile(path: String): Boolean = File(path).delete()

    /**
     * mkdirs also returns false when the folder already exists.
     */
    @JvmStatic
    fun createDir(path: String): Boolean = File(path).mkdirs()

    @JvmStatic
    fun copyFile(from: String, to: String): Boolean = try {
        // Overwrites an existing target, and copyTo creates the target's folders itself.
        File(from).copyTo(File(to), overwrite = true)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Writes [text] to [path] as UTF-8, creating its folder. */
    @JvmStatic
    fun writeText(path: String, text: String): Boolean = try {
        File(path).parentFile?.mkdirs()
        // writeText defaults to UTF-8 and replaces any existing content.
        File(path).writeText(text)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

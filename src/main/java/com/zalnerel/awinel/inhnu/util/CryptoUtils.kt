/*
 * Hashing, HMAC and hex helpers, plus a media-duration probe that runs off the main thread.
 */
package com.zalnerel.awinel.inhnu.util

import com.doris.media.picker.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    /**
     * SHA-256 of the UTF-8 text, as lower-case hex.
     */
    @JvmStatic
    fun sha256Hex(text: String): String =
        bytesToHex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun hmac256(key: ByteArray, message: String): ByteArray {
        // Each call gets a new Mac, so calls share no state.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(message.toByteArray(Charsets.UTF_8))
    }

    /** Lower-case hex. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** Duration of the media file at [path] in milliseconds, 0 when unknown. */
    suspend fun getDuration(path: String): Long = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because probing reads the file.
        MediaUtils.probe(path).durationMs
    }
}

/*
 * Encodes bytes as Base64 on a single line, without line breaks.
 */
package com.zalnerel.awinel.inhnu.util

import android.util.Base64

object Base64Utils {

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}

package com.zalnerel.awinel.inhnu.session

import java.security.MessageDigest

/** Digests that the account, SMS and one-click sign-in services expect. */
object CheckSum {

    /** The password as the account API takes it: MD5, lower-case hex. */
    @JvmStatic
    fun encodePassword(password: String): String = hex("MD5", password)

    /** SMS service check sum: SHA-1 of appSecret + nonce + curTime, lower-case hex. */
    @JvmStatic
    fun getCheckSum(appSecret: String, nonce: String, curTime: String): String =
        hex("SHA-1", appSecret + nonce + curTime)

    /** One-click check signature: MD5 of the parameters as key+value sorted by key, then the secret key. */
    @JvmStatic
    fun generateSignature(secretKey: String, params: Map<String, String>): String {
        val text = StringBuilder()
        params.toSortedMap().forEach { (key, value) -> text.append(key).append(value) }
        text.append(secretKey)
        return hex("MD5", text.toString())
    }

    private fun hex(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}

/*
 * Streams a local file as the body of a POST to the upload path under the RxHttp base URL, with
 * the file name as a query parameter, and hands the url field of the JSON reply to the callback on
 * the main thread. Network errors, unreadable replies and non-success statuses all end in
 * onFailure.
 */
package com.zalnerel.awinel.inhnu.util.oss

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import rxhttp.RxHttpPlugins
import java.io.File
import java.io.IOException

/** Uploads a file to the server's storage; the file's URL comes on the main thread. */
class OssUploader private constructor() {
    fun upload(path: String, callback: OssUploadCallback) {
        val handler = Handler(Looper.getMainLooper())
        val file = File(path)
        // resolve works relative to the base path, so a base path of /api/ gives
        // /api/upload?name=clip.mp4, while /api without the trailing slash gives
        // /upload?name=clip.mp4.
        val url = RxHttpPlugins.getBaseUrl().toHttpUrl().resolve("upload")!!
            .newBuilder().addQueryParameter("name", file.name).build()
        val request = Request.Builder()
            .url(url)
            .post(file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        RxHttpPlugins.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callback.onFailure() }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any failure to read or parse the body, or a missing url field, leaves fileUrl
                // null.
                val fileUrl = runCatching {
                    JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject["url"].asString
                }.getOrNull()
                handler.post {
                    if (response.isSuccessful && fileUrl != null) callback.onSuccess(fileUrl) else callback.onFailure()
                }
            }
        })
    }

    companion object {
        private val instance = OssUploader()

        @JvmStatic
        fun getInstance(): OssUploader = instance
    }
}

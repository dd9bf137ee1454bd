/*
 * Posts the decoded image bytes to the ocr path under the shared RxHttp base URL with its OkHttp
 * client, and reports through OcrCallback on the main looper of the given context. A successful
 * response is read as JSON and its text field is delivered; otherwise the message field, or else
 * the HTTP status code, is passed as the error.
 */
package com.zalnerel.awinel.inhnu.util.ocr

import android.content.Context
import android.os.Handler
import android.util.Base64
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import rxhttp.RxHttpPlugins
import java.io.IOException

/** Sends an image to the server's OCR service; the answer comes on the main thread. */
object OcrClient {
    fun recognize(context: Context, imageBase64: String?, callback: OcrCallback) {
        val handler = Handler(context.mainLooper)
        val image = Base64.decode(imageBase64 ?: "", Base64.DEFAULT)
        val request = Request.Builder()
            .url(RxHttpPlugins.getBaseUrl().toHttpUrl().resolve("ocr")!!)
            .post(image.toRequestBody("application/octet-stream".toMediaType()))
            .build()
        RxHttpPlugins.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callback.onFailure(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Reading and parsing the body inside use closes the response, and any failure
                // yields null instead of throwing on the network thread.
                val json = runCatching { JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject }.getOrNull()
                handler.post {
                    if (response.isSuccessful && json != null) callback.onSuccess(json["text"].asString)
                    else callback.onFailure(json?.get("message")?.asString ?: "HTTP ${response.code}")
                }
            }
        })
    }
}

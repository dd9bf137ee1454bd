/*
 * Sets up the app's shared services at process start and exposes them through a static instance.
 * onCreate stores that instance first, then initializes LitePal, the HTTP client and Umeng's
 * pre-init. Every RxHttp request then passes through one OkHttp interceptor that re-addresses it
 * to server_url. The other helpers supply cache and public folders and read or write the
 * clipboard.
 */
package com.zalnerel.awinel.inhnu

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import com.umeng.commonsdk.UMConfigure
import com.zalnerel.awinel.inhnu.session.UserManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.litepal.LitePal
import rxhttp.RxHttpPlugins
import java.io.File

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This runs first so that getInstance works for the setup steps that follow and for all
        // later callers.
        app = this
        LitePal.initialize(this)
        initHttp()
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "official")
    }

    /** One client for the whole app: every request goes to server_url's host, keeping path and query. */
    private fun initHttp() {
        val serverUrl = getString(R.string.server_url)
        val server = serverUrl.toHttpUrl()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // Only the scheme, host and port are replaced. The port comes from server_url,
                // which may be the scheme's default.
                val url = request.url.newBuilder()
                    .scheme(server.scheme)
                    .host(server.host)
                    .port(server.port)
                    .build()
                // The URL now names the server, so the host the caller asked for travels in this
                // header instead.
                chain.proceed(
                    request.newBuilder()
                        .url(url)
                        .header("X-Original-Host", request.url.host)
                        .build()
                )
            }
            .build()
        RxHttpPlugins.init(client)
        // RxHttp resolves relative request paths against server_url.
        RxHttpPlugins.setBaseUrl(serverUrl)
    }

    fun getCachePath(): String = cacheDir.absolutePath

    /** Extracted and saved videos, under Movies/<app name>. */
    fun getVideoDir(): String = publicDir(Environment.DIRECTORY_MOVIES)

    /** Exported documents, under Documents/<app name>. */
    fun getDocumentDir(): String = publicDir(Environment.DIRECTORY_DOCUMENTS)

    private fun publicDir(type: String): String {
        val dir = File(Environment.getExternalStoragePublicDirectory(type), getString(R.string.app_name))
        // The folder is created when it is missing, before its path is returned.
        dir.mkdirs()
        return dir.absolutePath
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
    }

    fun getClipboardText(): String? {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This returns null when there is no clip or the clip has no items. coerceToText turns URI
        // or intent items into text.
        return clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()
    }

    /** The paste button is offered to users without VIP only. */
    fun isPasteHidden(): Boolean = UserManager.getInstance().isVip()

    companion object {
        // Reading this before onCreate has run throws UninitializedPropertyAccessException.
        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app
    }
}

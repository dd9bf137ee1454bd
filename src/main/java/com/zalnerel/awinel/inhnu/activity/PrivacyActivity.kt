package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityPrivacyBinding

/**
 * Shows one of the app's documents, named by its number (see [documents]), from the assets.
 */
class PrivacyActivity : BaseActivity() {
    companion object launcher {
        private const val EXTRA_TYPE = "type"

        /** Title and asset file of each document, by number. */
        private val documents = listOf(
            "用户协议" to "user_agreement.html",
            "隐私政策" to "privacy_policy.html",
            "购买协议" to "purchase_agreement.html",
            "使用说明" to "usage.html",
            "昵称收集清单" to "info_list_nickname.html",
            "用户ID收集清单" to "info_list_user_id.html",
            "登录信息收集清单" to "info_list_login.html",
            "设备信息收集清单" to "info_list_device.html",
        )

        fun launch(context: Context, type: Int) {
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }

    private lateinit var binding: ActivityPrivacyBinding

    override fun createContentView(): View {
        binding = ActivityPrivacyBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        val (title, file) = documents[intent.getIntExtra(EXTRA_TYPE, 0)]
        binding.topBar.setTitle(title)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The documents name the app by a placeholder, filled in from app_name.
        val html = assets.open(file).bufferedReader().use { it.readText() }
            .replace("{app_name}", getString(R.string.app_name))
        binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
    }
}

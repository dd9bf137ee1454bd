package com.zalnerel.awinel.inhnu.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityAboutUsBinding
import com.zalnerel.awinel.inhnu.session.AppConfig

/**
 * The version label and the customer-service views are all set in init, which reads binding and so
 * relies on createContentView having run first.
 */
class AboutUsActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutUsBinding

    @SuppressLint("SetTextI18n")
    override fun init() {

        binding.topBar.setTitle("关于我们")
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        binding.textView1.text = "V1.8.3"

        // Customer service info is only shown when the support QQ is enabled
        if (AppConfig.openSupportQQGroup) {
            binding.tvCustomerService.visibility = View.VISIBLE
            binding.tvServiceDes.visibility = View.VISIBLE
            binding.tvCustomerService.text = "客服QQ: ${AppConfig.supportQQNumber}"
            binding.tvServiceDes.text =
                "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"


        } else {
            binding.tvCustomerService.visibility = View.GONE
            binding.tvServiceDes.visibility = View.GONE
        }
    }

    override fun createContentView(): View {
        // Until this assignment runs, the lateinit binding throws on any access.
        binding = ActivityAboutUsBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }
}

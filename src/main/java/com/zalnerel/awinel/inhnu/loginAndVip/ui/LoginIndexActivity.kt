/*
 * Runs a one-tap login screen that uses the mobile number the quick-login manager prefetches, and
 * also offers code, password, Huawei and WeChat sign-in. init observes the manager's live data and
 * turns each prefetch outcome into prefetchResult, then starts a prefetch. On submit, a valid
 * prefetch leads to startQuickLogin, whose token checkMobile posts as a signed form for
 * verification. A 200 reply passes the verified phone to register. Failures go through
 * clearLoginState, so the next tap waits on a fresh prefetch instead of reusing old state.
 */
package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.sdk.Unicorn.base.module.manager.SDKManager
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.util.QuickLoginManager
import com.zalnerel.awinel.inhnu.session.CheckSum
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginIndexBinding
import com.zalnerel.awinel.inhnu.loginAndVip.model.MobileLoginCheckModel
import com.zalnerel.awinel.inhnu.loginAndVip.model.MobileLoginModel
import java.util.UUID
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

class LoginIndexActivity : LoginBaseActivity() {
    private lateinit var binding: ActivityLoginIndexBinding
    /**
     * Prefetch state: 0 means no answer yet, 1 means the prefetch succeeded and 2 means it failed.
     * submitLogin branches on it, and clearLoginState returns it to 0.
     */
    private var prefetchResult = 0

    override fun onLoginSuccess() {
        QuickLoginManager.getInstance().reset()
    }

    override fun createContentView(): View {
        binding = ActivityLoginIndexBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override val topBar: QMUITopBarLayout get() = binding.topBar

    override fun init() {
        setupViews()
        // Shows whatever mobile model the manager already holds; Launcher only opens this screen
        // when that mobile is non-empty.
        binding.textView3.text = QuickLoginManager.getInstance().getMobileModel().mobile
        binding.textView4.text = QuickLoginManager.getInstance().getOperatorText()
        // Null emissions are ignored, so prefetchResult keeps its previous value until a real
        // outcome arrives.
        QuickLoginManager.getInstance().getMobileLiveData().observe(this) { model: MobileLoginModel? ->
            if (model == null) {
                return@observe
            }
            val result = model.isPrefetchResult
            prefetchResult = if (result) 1 else 2
        }
        // The outcome of this prefetch reaches the screen only through the observer registered
        // above.
        QuickLoginManager.getInstance().prefetchMobileNumber()
    }

    /**
     * Marks the state pending before refetching, so taps made while the new prefetch runs only
     * show the wait message.
     */
    private fun clearLoginState() {
        prefetchResult = 0
        SDKManager.releaseConnect(App.getInstance())
        QuickLoginManager.getInstance().reset()
        QuickLoginManager.getInstance().prefetchMobileNumber()
    }

    /**
     * 提交服务端
     */
    private fun checkMobile(token: String, accessToken: String) {
        // The map holds exactly the fields that get signed; the signature is added to the request
        // after the map, so it is never part of its own input.
        val map = HashMap<String, String>()
        map["token"] = token
        map["accessToken"] = accessToken
        //网易易盾申请的SecretId
        map["secretId"] = "YOUR_SECRET_ID"
        //网易易盾申请的BusinessId
        map["businessId"] = "YOUR_BUSINESS_ID"
        //网易易盾申请的密钥版本号
        map["version"] = "v1"
        //UTC时间戳, 毫秒
        map["timestamp"] = System.currentTimeMillis().toString()
        //随机数
        map["nonce"] = UUID.randomUUID().toString().replace("-", "")
        val param = RxHttp.postForm("https://ye.dun.163.com/v1/oneclick/check")
        param.addAll(map)
        //网易易盾申请的SecretKey
        param.add("signature", CheckSum.generateSignature("YOUR_SECRET_KEY", map))
        // RxLife binds the subscription to this activity's lifecycle, so neither callback runs
        // after the screen is destroyed.
        param.asClass(MobileLoginCheckModel::class.java)
            .`as`(RxLife.`as`<MobileLoginCheckModel>(this))
            .subscribe({ model: MobileLoginCheckModel ->
                if (model.code == 200) {
                    val phone = model.data.phone
                    // The verified number fills all three first arguments of register, with "5" as
                    // the fourth.
                    register(phone, phone, phone, "5")
                } else {
                    hideLoading()
                    // A rejected token is not retried; the state is cleared so the next tap needs
                    // a new prefetch.
                    clearLoginState()
                    System.out.println("${model.code}, ${model.msg}")
                    showTip(binding.topBar, "登录失败，请重试")
                }
            }, { throwable: Throwable? ->
                hideLoading()
                showTip(binding.topBar, "网络异常，请重试！")
            })
    }

    fun loginIndexBtnClick(view: View) {
        // Dispatches by comparing against binding views; a view matching no branch does nothing.
        if (view == binding.imageButton2) { //登录
            submitLogin()
        } else if (view == binding.alphaText) {
            val i = Intent(mContext, LoginCodeActivity::class.java)
            // buyRequested is forwarded as "isBuy", and LoginPasswordActivity uses it to open the
            // VIP center after a successful login.
            i.putExtra("isBuy", buyRequested)
            otherLoginLauncher.launch(i)
        } else if (view == binding.imageButton1) {
            startHuaweiLogin()
        } else if (view == binding.imageButton4) {
            startWechatLogin()
        } else if (view == binding.imageButton3) { // 手机密码登录
            val i = Intent(mContext, LoginPasswordActivity::class.java)
            i.putExtra("isBuy", buyRequested)
            otherLoginLauncher.launch(i)
        } else if (view == binding.textView1) {
            PrivacyActivity.launcher.launch(mContext, 0)
        } else if (view == binding.textView2) {
            PrivacyActivity.launcher.launch(mContext, 1)
        } else if (view == binding.imageView) { //协议选择按钮
            // The selected state of imageView is the agreement flag that submitLogin checks, and
            // the icon is swapped to match it.
            binding.imageView.isSelected = !binding.imageView.isSelected
            if (binding.imageView.isSelected) {
                binding.imageView.setImageResource(R.mipmap.selected_ic_cl)
            } else {
                binding.imageView.setImageResource(R.mipmap.group_307)
            }
        }
    }

    private fun submitLogin() {
        // For example, with the agreement accepted, prefetchResult 1 and isPrefetchValid false,
        // the user sees the wait message and a new prefetch starts.
        if (!binding.imageView.isSelected) {
            showTip(binding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        when (prefetchResult) {
            0 -> showTip(binding.topBar, "正在验证本机号码, 请稍后")
            1 -> {
                if (QuickLoginManager.getInstance().isPrefetchValid()) {
                    showLoading("正在登录")
                    startQuickLogin()
                } else {
                    showTip(binding.topBar, "正在验证本机号码, 请稍后")
                    clearLoginState()
                }
            }

            2 -> {
                val msg = QuickLoginManager.getInstance().getMobileModel().msg
                // An empty manager message falls back to a hint about enabling mobile data.
                showTip(binding.topBar, if (msg.isEmpty()) "验证本机号码失败\n请检查移动数据是否开启" else msg)
                clearLoginState()
            }
        }
    }

    /**
     * 开始一键登录
     */
    private fun startQuickLogin() {
        // Success closes the auth page and releases the connection before server verification. An
        // error resets the state. A cancel only hides loading and leaves prefetchResult as it is,
        // so another tap can retry directly.
        QuickLoginManager.getInstance().requestToken(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(token: String, accessToken: String) {
                System.out.println("MobileLogin: onGetTokenSuccess")
                QuickLoginManager.getInstance().closeAuthPage()
                SDKManager.releaseConnect(App.getInstance())
                checkMobile(token, accessToken)
            }

            override fun onGetTokenError(token: String, msg: String) {
                System.out.println("MobileLogin: onGetTokenError: $msg")
                hideLoading()
                QuickLoginManager.getInstance().closeAuthPage()
                showTip(binding.topBar, if (msg.isEmpty()) "登陆失败" else msg)
                clearLoginState()
            }

            override fun onCancelGetToken() {
                hideLoading()
                showTip(binding.topBar, "取消本机号码一键登录")
            }
        })
    }

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context?, isBuy: Boolean) {
            // A non-empty prefetched mobile opens this screen, otherwise the code login screen; a
            // null context opens nothing.
            if (QuickLoginManager.getInstance().getMobileModel().mobile.isNotEmpty())
                context?.startActivity<LoginIndexActivity>("isBuy" to isBuy)
            else context?.startActivity<LoginCodeActivity>("isBuy" to isBuy)
        }
    }
}

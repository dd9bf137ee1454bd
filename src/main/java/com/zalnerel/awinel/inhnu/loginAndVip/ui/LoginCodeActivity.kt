/*
 * Drives an SMS code login screen. The user ticks the agreement checkbox, enters an 11-character
 * phone number, requests a code, then submits it to log in. requestSmsCode signs a form POST and
 * keeps the returned code, the send time and the number both in fields and in SpUtils storage
 * under "LoginCodeW", then starts timerHandler. init reads those stored values back, so reopening
 * the screen within 60 seconds resumes the countdown on alphaText. submitLogin compares the typed
 * code and number with the kept ones before calling the inherited register, and onLoginSuccess
 * clears the stored time and code.
 */
package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginCodeBinding
import com.zalnerel.awinel.inhnu.loginAndVip.model.CodeLoginModel
import com.zalnerel.awinel.inhnu.session.CheckSum
import com.zalnerel.awinel.inhnu.util.SpUtils

import kotlin.random.Random

import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class LoginCodeActivity: LoginBaseActivity() {
    private lateinit var binding: ActivityLoginCodeBinding
    private lateinit var spUtils: SpUtils
    /**
     * Holds the code returned by the server, not one generated here; submitLogin compares the
     * typed code against it.
     */
    private var verifyCode = ""     // 当前验证码
    /**
     * Milliseconds since the epoch; zero means no countdown is running, and timerHandler resets it
     * to zero once 60 seconds pass.
     */
    private var codeSentTime: Long = 0    // 验证码发送时间戳
    /**
     * The number the code was sent to; login is refused if the input field now holds a different
     * number.
     */
    private var mobile = ""            // 手机号
    override fun createContentView(): View {
        binding = ActivityLoginCodeBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override val topBar: QMUITopBarLayout get() = binding.topBar

    override fun init() {
        setupViews()
        // Must be created before the stored values are read below; requestSmsCode and
        // onLoginSuccess also write through it.
        spUtils= SpUtils(this, "LoginCodeW")
        mobile=spUtils.getString("mobile", "")
        codeSentTime=spUtils.getLong("time", 0)
        verifyCode=spUtils.getString("code", "")
        binding.editText2.setText(mobile)
        val now=System.currentTimeMillis()
        // Whole seconds since the last send, truncated; for example a code sent 45.9 s ago gives
        // 45, so the label shows 15s.
        val elapsedSeconds=(now-codeSentTime)/1000
        // 如果存在未过期验证码则用其开启定时
        if (codeSentTime!=0L && elapsedSeconds<60){
            binding.alphaText.text="${60-elapsedSeconds}s后重新获取"
            binding.alphaText.isEnabled=false
            //开启定时器
            timerHandler.startTimer()
        }

    }
    /*按钮点击事件*/
    fun loginCodeBtnClick(v: View){
        // Views are matched by identity, so a click from any view not listed here does nothing.
        when{
            v===binding.alphaText->{        // 获取验证码
                // The selected state of imageView serves as the agreement checkbox, toggled in the
                // last branch below.
                if (!binding.imageView.isSelected) {
                    showErrorTip(binding.topBar, "请阅读并同意隐私政策和用户协议")
                    return
                }
                mobile = binding.editText2.text.toString()   // 获取手机号码
                // Only emptiness and length are checked, so any 11 characters pass; submitLogin
                // repeats the same checks.
                if (mobile.isEmpty()) {
                    showErrorTip(binding.topBar, "请输入手机号码")
                    return
                }else if (mobile.length != 11) {
                    showErrorTip(binding.topBar, "手机号码有误")
                    return
                }
                // 获取验证码
                requestSmsCode()
            }
            v===binding.imageButton1->{    // 登陆
                submitLogin()
            }
            v===binding.imageButton2->{   // 华为登陆
                startHuaweiLogin()
            }
            v===binding.imageButton3->{    // 其它登陆方式
                val intent = Intent(mContext, LoginPasswordActivity::class.java)
                // buyRequested comes from the base class and is forwarded so the password screen
                // receives the same flag.
                intent.putExtra("isBuy", buyRequested)
                otherLoginLauncher.launch(intent)
            }
            v===binding.imageButton4->{    // 微信登陆
                startWechatLogin()
            }
            v===binding.textView1->{      // 用户协议
                PrivacyActivity.launcher.launch(mContext, 0)
            }
            v===binding.textView2->{    // 隐私政策
                PrivacyActivity.launcher.launch(mContext, 1)
            }
            v===binding.imageView->{
                // Flips the selection and swaps the icon to match; both the code request and login
                // read this state.
                binding.imageView.isSelected = !binding.imageView.isSelected
                if (binding.imageView.isSelected) {
                    binding.imageView.setImageResource(R.mipmap.selected_ic_cl)
                } else {
                    binding.imageView.setImageResource(R.mipmap.group_307)
                }
            }
        }
    }

    /*发送验证码*/
    private fun requestSmsCode() {
        showLoading("正在获取验证码")
        val appKey = getString(R.string.APP_KEY)
        val appSecret = getString(R.string.APP_SECRET)
        // Six-digit nonce: 100000 plus a value below 900000, truncated, so it always lies in
        // 100000..999999.
        val nonce = (100000 + Random.nextDouble() * 900000).toInt().toString()
        // Seconds rather than milliseconds; the same nonce and time go into both the headers and
        // the checksum.
        val curTime = (System.currentTimeMillis() / 1000).toString()
        // Built by CheckSum from the secret, nonce and time, and sent in the CheckSum header next
        // to the values it was built from.
        val checkSum = CheckSum.getCheckSum(appSecret, nonce, curTime)
        val model=RxHttp
            .postForm("https://api.netease.im/sms/sendcode.action")
            .addHeader("AppKey", appKey)
            .addHeader("Nonce", nonce)
            .addHeader("CurTime", curTime)
            .addHeader("CheckSum", checkSum)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
            .add("templateid", getString(R.string.TEMPLATE_ID))
            .add("mobile", mobile)
            .add("codeLen", 6)
            .asClass(CodeLoginModel::class.java)
            .`as`(RxLife.`as`<CodeLoginModel>(this))
        model.subscribe(
            { response ->
                hideLoading()
                // Only code 200 counts as success; for any other code, desc is shown if non-empty,
                // otherwise msg.
                if (response.code == 200) {
                    showTip(binding.topBar, "验证码已发送")
                    // 设置验证码并记录发送时间
                    verifyCode = response.obj
                    codeSentTime = System.currentTimeMillis()
// 更新按钮状态
                    binding.alphaText.text = "60s后重新获取"
                    binding.alphaText.isEnabled = false
// 开启定时器
                    timerHandler.startTimer()
// 保存验证码信息
                    spUtils.putLong("time", codeSentTime)
                    spUtils.putString("code", verifyCode)
                    spUtils.putString("mobile", mobile)
                } else {
                    showErrorTip(
                        binding.topBar,
                        if (response.desc.isNotEmpty()) response.desc else response.msg
                    )
                }
            },
            {
                // On a network or parse error the loading view is hidden and a generic message is
                // shown; no fields change.
                hideLoading()
                showErrorTip(binding.topBar, "网络异常，请重试！")
            })
    }

    // 验证码倒计时处理
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val timeMs = System.currentTimeMillis()
            val elapsedSeconds=(timeMs-codeSentTime)/1000
            println("time=$elapsedSeconds")
            // At 60 seconds or more the button is re-enabled and the timestamp reset to zero, so
            // init will not restart the timer.
            if (elapsedSeconds >= 60) {
                // 倒计时结束
                codeSentTime= 0
                binding.alphaText.isEnabled = true
                binding.alphaText.text="获取验证码"
            } else {
                binding.alphaText.text="${60-elapsedSeconds}s后重新获取"
                // 继续倒计时
                this.startTimer()
            }
        }

        // 开始定时（1秒刷新一次）
        fun startTimer() {
            // Schedules one tick a second later; handleMessage reschedules until 60 seconds have
            // passed.
            sendEmptyMessageDelayed(257, 1000)
        }
        // 停止定时
        fun stopTimer() {
            // Removes pending ticks so no callback updates the views after destruction.
            removeMessages(257)
        }
    }

    /*验证码登陆*/
    private fun submitLogin() {
        if (!binding.imageView.isSelected) {
            showErrorTip(binding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        // 校验手机
        val inputMobile: String = binding.editText2.text.toString() // 获取手机号码
        if (inputMobile.isEmpty()) {
            showErrorTip(binding.topBar, "请输入手机号码")
            return
        } else if (inputMobile.length != 11) {
            showErrorTip(binding.topBar, "手机号码有误")
            return
        }

        // 校验验证码
        val inputCode: String = binding.editText1.text.toString() // 获取验证码
        if (inputCode.isEmpty()) {
            showErrorTip(binding.topBar, "请输入短信验证码")
            return
        }
        // 检查验证码和手机号是否与发送时一致
        if (verifyCode != inputCode || mobile != inputMobile) {
            showTip(binding.topBar, "验证码错误")
            return
        }
        showLoading("正在登录")
        // The same number is passed as the first three arguments of the inherited register.
        register(inputMobile, inputMobile, inputMobile, "6")
    }

    /**
     * Clearing the time and code means a later visit neither resumes the countdown nor accepts an
     * empty code; the stored mobile is kept and is prefilled next time.
     */
    override fun onLoginSuccess() {
        /*清除验证码返回时间和验证码信息*/
        spUtils.putLong("time", 0)
        spUtils.putString("code", "")
    }
    override fun onDestroy() {
        // 清理资源
        timerHandler.stopTimer()
        // Pending ticks are removed before the base class tears the activity down.
        super.onDestroy()
    }
}

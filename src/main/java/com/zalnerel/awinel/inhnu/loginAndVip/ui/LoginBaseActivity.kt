/*
 * Base screen for logging in or registering against the app's server, and for turning WeChat and
 * Huawei account sign-ins into that same registration. WeChat runs through the auth helper's
 * callback code, then a token exchange, then a profile fetch, and ends in register. Huawei tries a
 * silent sign-in and falls back to the interactive sign-in page through huaweiLoginLauncher, and
 * also ends in register. When the server says the account already exists, register falls back to
 * doLogin. On success the user is saved, VipCenterActivity may open, RESULT_OK is set and the
 * activity finishes. Subclasses must call setupViews before using either login flow.
 */
package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import com.zalnerel.awinel.inhnu.loginAndVip.wechatpay.WechatLoginModel
import com.zalnerel.awinel.inhnu.loginAndVip.wechatpay.WechatUserInfo
import com.zalnerel.awinel.inhnu.session.CheckSum
import com.zalnerel.awinel.inhnu.session.HuaweiErrorCode
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.session.WechatAuthHelper

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

abstract class LoginBaseActivity : BaseActivity() {

    /**
     * Read from the "isBuy" intent extra in setupViews. When true, a successful login by a non-VIP
     * user also opens VipCenterActivity.
     */
    protected var buyRequested = false
        private set

    /**
     * Assigned in setupViews. startHuaweiLogin launches it only after silent sign-in fails with an
     * ApiException.
     */
    private lateinit var huaweiLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * Subclasses launch other login screens with it. A RESULT_OK from them is passed on, and this
     * activity then finishes.
     */
    protected lateinit var otherLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * Every showTip call in this class targets this bar, and setupViews adds the back button to
     * it.
     */
    protected abstract val topBar: QMUITopBarLayout

    override fun shouldShowTopBar(): Boolean = false

    /**
     * Runs on a successful login or registration, before the toast, the user save and finish.
     */
    protected abstract fun onLoginSuccess()

    /**
     * The loading indicator is expected to be visible already, since every outcome here hides it.
     * The password is encoded once, and that encoded value is both sent and kept on the saved
     * user.
     */
    private fun doLogin(userName: String, password: String, loginType: String) {
        val encode = CheckSum.encodePassword(password)
        val post = RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", userName)
            .add("pwd", encode)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
        post.`as`(RxLife.`as`(this)).subscribe(
            { apiModel ->
                hideLoading()
                // Only code 200 is success. Otherwise the server message is shown, or a generic
                // network error when the message is empty.
                if (apiModel.code == 200) {
                    onLoginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    val user = apiModel.obj
                    // The returned user gets the encoded password, not the plain one, before it is
                    // saved.
                    user.password = encode
                    UserManager.getInstance().saveUser(user)
                    if (buyRequested && !UserManager.getInstance().isVip()) {
                        startActivity<VipCenterActivity>()
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (TextUtils.isEmpty(apiModel.msg)) {
                    showTip(topBar, "网络异常，请重试！")
                } else {
                    showTip(topBar, apiModel.msg)
                }
            },
            {
                hideLoading()
                showTip(topBar, "登录失败")
            }
        )
    }

    /**
     * Same form as doLogin plus nickName, sent to the register endpoint. The WeChat and Huawei
     * flows both end here, with their openid or openId as both username and password.
     */
    protected fun register(nickName: String, username: String, password: String, loginType: String) {
        val encodePassword = CheckSum.encodePassword(password)
        val post = RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", encodePassword)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
        post.`as`(RxLife.`as`(this)).subscribe(
            { apiModel ->
                if (apiModel.code == 200) {
                    hideLoading()
                    onLoginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    val user = apiModel.obj
                    user.password = encodePassword
                    UserManager.getInstance().saveUser(user)
                    if (buyRequested && !UserManager.getInstance().isVip()) {
                        startActivity<VipCenterActivity>()
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (apiModel.code == 1) {
                    // Account already exists: fall back to a regular login
                    doLogin(username, password, loginType)
                } else {
                    hideLoading()
                    if (TextUtils.isEmpty(apiModel.msg)) {
                        showTip(topBar, "网络异常，请重试！")
                        // Leaves only the subscribe lambda, so the empty-message case shows just
                        // the generic tip.
                        return@subscribe
                    }
                    showTip(topBar, apiModel.msg)
                }
            },
            {
                hideLoading()
                showTip(topBar, "网络异常，请重试！")
            }
        )
    }

    /**
     * First WeChat step: trades the authorization code for openid and access_token, then hands
     * both to requestWechatUserInfo. The loading indicator stays up until a later step or an error
     * hides it.
     */
    private fun requestWechatToken(code: String) {
        showLoading("正在登录")
        val url = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET",
            code
        )
        val get = RxHttp.get(url).asClass(WechatLoginModel::class.java)
        get.`as`(RxLife.`as`(this)).subscribe(
            { result ->
                val openId = result.openid
                val accessToken = result.access_token
                requestWechatUserInfo(openId, accessToken)
            },
            {
                hideLoading()
                showTip(topBar, "登录失败，请重试")
            }
        )
    }

    /**
     * Second WeChat step: fetches the profile for the token and openid.
     */
    private fun requestWechatUserInfo(openId: String, accessToken: String) {
        val url = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            accessToken,
            openId
        )
        val get = RxHttp.get(url).asClass(WechatUserInfo::class.java)
        get.`as`(RxLife.`as`(this)).subscribe(
            { userInfo ->
                if (userInfo.errcode.isNullOrEmpty()) {
                    val nickName = userInfo.nickname
                    val userName = userInfo.openid
                    val password = userInfo.openid
                    register(nickName, userName, password, "2")
                } else {
                    hideLoading()
                    showTip(topBar, "登录失败，请重试")
                }
            },
            {
                hideLoading()
                showTip(topBar, "登录失败，请重试")
            }
        )
    }

    /**
     * Huawei sign-ins register with loginType "4" and openId as both username and password. An
     * existing account (code 1) continues into doLogin.
     */
    private fun loginWithHuaweiAccount(account: AuthAccount) {
        showLoading("正在登录")
        register(
            account.displayName,
            account.openId,
            account.openId,
            "4"
        )
    }

    protected fun startWechatLogin() {
        // The selected state of this ImageView gates both third-party flows. The !! throws if the
        // layout has no view with this id.
        val isSelected = findViewById<ImageView>(R.id.imageView)!!.isSelected
        if (!isSelected) {
            showTip(topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        // Only registers the helper and sets the callback here. The authorization code arrives
        // through onSuccess, which starts the token exchange.
        WechatAuthHelper.register(this, "YOUR_WECHAT_APP_ID")
        WechatAuthHelper.getInstance().setCallback(object : WechatAuthHelper.Callback {
            override fun onSuccess(code: String) {
                requestWechatToken(code)
            }

            override fun onCancel() {
                showTip(topBar, "用户取消")
            }

            override fun onFailure() {
                showTip(topBar, "登录失败")
            }
        })
    }

    protected fun startHuaweiLogin() {
        val isSelected = findViewById<ImageView>(R.id.imageView)!!.isSelected
        if (!isSelected) {
            showTip(topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        val authService = AccountAuthManager.getService(
            this,
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
        )
        // Silent sign-in reuses an existing authorization without showing any UI.
        val future = authService.silentSignIn()
        future.addOnSuccessListener { authAccount ->
            loginWithHuaweiAccount(authAccount)
        }
        future.addOnFailureListener { throwable ->
            // Silent sign-in failed: fall back to the interactive sign-in page
            if (throwable is ApiException) {
                val intent = authService.signInIntent
                // Asks the Huawei sign-in page to open full screen.
                intent.putExtra("intent.extra.isfullscreen", true)
                huaweiLoginLauncher.launch(intent)
            } else {
                showTip(topBar, "华为账号登录失败")
            }
        }
    }

    /**
     * Must run during creation, because AndroidX requires registerForActivityResult before the
     * activity is started. Both launchers and buyRequested are set here.
     */
    protected fun setupViews() {
        topBar.addLeftImageButton(R.mipmap.login_back, R.id.topbar_left_button)
            .setOnClickListener { finish() }
        topBar.setBackgroundAlpha(0)
        // The current value is the default, so buyRequested stays false when the extra is absent.
        buyRequested = intent.getBooleanExtra("isBuy", buyRequested)
        findViewById<View>(R.id.tv_forgot_password)!!.visibility = View.GONE
        huaweiLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data ?: return@registerForActivityResult
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
            if (authAccountTask.isSuccessful) {
                loginWithHuaweiAccount(authAccountTask.result)
            } else {
                // The failure's status code is turned into readable text by HuaweiErrorCode and
                // shown under the general failure tip.
                val exception = authAccountTask.exception as ApiException
                val code = exception.statusCode
                showTip(topBar, "华为账号登录失败\n${HuaweiErrorCode.getMessage(code)}")
            }
        }
        // Hides the WeChat row when the app id is empty. Otherwise it registers the app with the
        // WeChat SDK so authorization requests can reach WeChat.
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            findViewById<View>(R.id.ll_wechat)!!.visibility = View.GONE
        } else {
            WXAPIFactory.createWXAPI(
                this,
                "YOUR_WECHAT_APP_ID",
                false
            ).registerApp("YOUR_WECHAT_APP_ID")
        }

        // Results other than RESULT_OK keep this screen open, so the user can pick another way to
        // log in.
        otherLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


}

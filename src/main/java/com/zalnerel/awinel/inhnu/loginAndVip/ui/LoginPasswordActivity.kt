/*
 * Runs a password login screen with an account field, a password field, a password visibility
 * toggle and an agreement toggle. submitLogin validates the agreement first and then both inputs
 * before login posts the credentials with the encoded password. On a 200 reply the returned user
 * is saved together with that encoded password. The VIP center opens when the screen was started
 * for buying and the user is not VIP, and RESULT_OK goes back to the caller.
 */
package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.rxjava.rxlife.RxLife
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.session.CheckSum
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginPasswordBinding
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import org.jetbrains.anko.startActivity
import com.zalnerel.awinel.inhnu.R
import rxhttp.wrapper.param.RxHttp

class LoginPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginPasswordBinding
    /**
     * Read in init from the "isBuy" extra, which defaults to false.
     */
    private var isBuy = false

    override fun shouldShowTopBar(): Boolean {
        return false
    }

    override fun createContentView(): View {
        binding = ActivityLoginPasswordBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        // The top bar gets its own back button that finishes the screen, and its background is
        // made fully transparent.
        binding.topBar.addLeftImageButton(R.mipmap.login_back, R.id.topbar_left_button).setOnClickListener { finish() }
        binding.topBar.setBackgroundAlpha(0)
        isBuy = intent.getBooleanExtra("isBuy", false)
    }

    private fun submitLogin() {
        // eyeIcon's selected state is the agreement flag. Checks run in order (agreement, account,
        // password), and the first failure shows a tip and stops.
        if (!binding.eyeIcon.isSelected) {
            showTip(binding.topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        // The account is read from passwordInput, and the password from newPasswordInput below.
        val code = binding.passwordInput.text.toString()
        if (code.isEmpty()) {
            showTip(binding.topBar, "请输入账号")
            return
        }
        val password = binding.newPasswordInput.text.toString()
        if (password.isEmpty()) {
            showTip(binding.topBar, "请输入密码")
            return
        }
        showLoading("正在登录")
        login(code, password)
    }

    fun loginPasswordBtnClick(view: View) {
        if (view == binding.clearButton) {
            // Selected means plain text, unselected means masked.
            binding.clearButton.isSelected = !binding.clearButton.isSelected
            if (binding.clearButton.isSelected) {
                binding.clearButton.setImageResource(R.mipmap.password_shown)
                binding.newPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.clearButton.setImageResource(R.mipmap.password_hidden)
                binding.newPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation can move the cursor, so it is put back at the end of the
            // text.
            binding.newPasswordInput.setSelection(binding.newPasswordInput.length())
        } else if (view == binding.backButton) {
            // backButton is the button that submits the login.
            submitLogin()
        } else if (view == binding.titleText) {
            PrivacyActivity.launcher.launch(mContext, 0)
        } else if (view == binding.actionText) {
            PrivacyActivity.launcher.launch(mContext, 1)
        } else if (view == binding.eyeIcon) {
            binding.eyeIcon.isSelected = !binding.eyeIcon.isSelected
            if (binding.eyeIcon.isSelected) {
                binding.eyeIcon.setImageResource(R.mipmap.selected_ic_cl)
            } else {
                binding.eyeIcon.setImageResource(R.mipmap.group_307)
            }
        }
    }

    private fun login(username: String, password: String) {
        // The encoded form is both sent to the server and stored with the user, so the plain
        // password is neither sent nor stored.
        val encryptPwd = CheckSum.encodePassword(password)
        val param = RxHttp.postForm("api/doLoginOnNew")
        param.add("appid", "YOUR_APP_ID")
        param.add("username", username)
        param.add("pwd", encryptPwd)
        param.add("loginType", "1")
        param.add("appname", getString(R.string.app_name))
        param.add("packageName", App.getInstance().packageName)
        // act is the Toast context, the lifecycle owner for RxLife and the starter of
        // VipCenterActivity.
        val act = this
        param.asClass(ApiModel::class.java)
            .`as`(RxLife.`as`<ApiModel>(act))
            .subscribe({ model: ApiModel ->
                hideLoading()
                if (model.code == 200) {
                    val toast = Toast.makeText(act, "登录成功", Toast.LENGTH_SHORT)
                    toast.show()
                    val data = model.obj
                    data.password = encryptPwd
                    UserManager.getInstance().saveUser(data)
                    // Checked after saveUser, so isVip reflects the user that just logged in.
                    if (isBuy && !UserManager.getInstance().isVip()) {
                        //未购买，点击购买就进入购买界面
                        act.startActivity<VipCenterActivity>()
                    }
                    // RESULT_OK tells the caller, such as otherLoginLauncher in
                    // LoginIndexActivity, that the login succeeded.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // A non-200 reply keeps the screen open, showing the server message or a
                    // network hint if that message is empty.
                    if (TextUtils.isEmpty(model.msg)) showTip(binding.topBar, "网络异常，请重试！")
                    else showTip(binding.topBar, model.msg)
                }
            }, { throwable: Throwable? ->
                hideLoading()
                // A request failure hides loading and keeps the inputs so the user can retry.
                showTip(binding.topBar, "登录失败")
            })
    }
}

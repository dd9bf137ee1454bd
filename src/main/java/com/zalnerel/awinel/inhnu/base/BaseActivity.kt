package com.zalnerel.awinel.inhnu.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.zalnerel.awinel.inhnu.dialog.LoadingDialog2
import com.zalnerel.awinel.inhnu.dialog.VipTipsDialog
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.VipCenterActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.SpUtils

/**
 * Screen template: [createContentView] gives the content, then [init] sets it up. [startFunction]
 * lets a paid function run and then calls [onContentReady].
 */
abstract class BaseActivity : AppCompatActivity() {

    protected lateinit var mContext: Context
    protected lateinit var mActivity: BaseActivity

    private var loadingDialog: LoadingDialog2? = null
    private var tipDialog: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplash()
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        setContentView(createContentView())
        setupStatusBar()
        init()
    }

    /** Runs before the activity is created; the start screen installs its splash screen here. */
    protected open fun installSplash() {}

    protected abstract fun createContentView(): View

    protected open fun init() {}

    /** False for screens drawn under the status bar without a top bar of their own. */
    protected open fun shouldShowTopBar(): Boolean = true

    /** The top bar that reaches under the status bar, if the screen has one. */
    protected open fun getTopBarView(): View? = null

    private fun setupStatusBar() {
        // QMUITopBarLayout takes the status bar's height itself.
        if (!shouldShowTopBar() || getTopBarView() != null) QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    /** QMUI tints the top bar's icons (the back arrow) through its skin manager, as its own screens register. */
    override fun onStart() {
        super.onStart()
        QMUISkinManager.defaultInstance(this).register(this)
    }

    override fun onStop() {
        QMUISkinManager.defaultInstance(this).unRegister(this)
        super.onStop()
    }

    /** Called once [startFunction] let the function run. */
    protected open fun onContentReady() {}

    /** Runs the function [name] when the user may use it (see [checkFunction]), then [onContentReady]. */
    fun startFunction(name: String) {
        checkFunction(this, name) { onContentReady() }
    }

    fun showTip(view: View, text: String?) = showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text)

    fun showErrorTip(view: View, text: String?) = showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text)

    fun showSuccessTip(view: View, text: String?) = showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text)

    private fun showTipDialog(view: View, iconType: Int, text: String?) {
        tipDialog?.dismiss()
        val dialog = QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create()
        tipDialog = dialog
        dialog.show()
        view.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 1500)
    }

    fun showLoading(text: String) {
        hideLoading()
        loadingDialog = LoadingDialog2(this, text, false).also { it.show() }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        doOnBackPressed()
    }

    /** Back press; closes the screen unless a screen overrides it. */
    protected open fun doOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        hideLoading()
        tipDialog?.dismiss()
        tipDialog = null
        super.onDestroy()
    }

    companion object {
        /** Free uses of each paid function before VIP is needed. */
        private const val FREE_USES = 1

        /** Where the screens count each function's successful uses, in the "VipSp" preferences. */
        private val USE_COUNT_KEYS = mapOf(
            "funcExtractVideo" to "TxtLink",
            "funcExtractImage" to "TxtPicture",
            "funcExtractLocalVideo" to "TxtVideo",
            "funcExtractAudio" to "TxtAudio"
        )

        /**
         * Runs [action] for the function [name] when the user is signed in and is a VIP or has free
         * uses left; sends a user who is not signed in to sign-in and offers VIP once the free uses
         * are spent.
         */
        @JvmStatic
        fun checkFunction(context: Context, name: String, action: () -> Unit) {
            val user = UserManager.getInstance()
            if (!user.isLoggedIn()) {
                LoginIndexActivity.launch(context, false)
                return
            }
            val used = SpUtils(context, "VipSp").getInt(USE_COUNT_KEYS[name] ?: name, 0)
            if (user.isVip() || used < FREE_USES) {
                action()
                return
            }
            VipTipsDialog.show(context, object : VipTipsDialog.VipTipsListener {
                override fun doBuy() {
                    VipCenterActivity.launch(context)
                }
            })
        }
    }
}

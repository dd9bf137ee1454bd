/*
 * Shows a screen listing personal-information collection items and opens the login screen instead
 * when no user is logged in. The view comes from a binding inflated in createContentView. Because
 * binding is lateinit, init and bindClickListeners fail unless createContentView has run first.
 * init sets the top bar title and a back button, then wires four text views to open
 * PrivacyActivity. Every click passes through a per-view debounce that stores click times in
 * ClickTimeUtil.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityUserInfoCollectBinding
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import org.jetbrains.anko.startActivity

class UserInfoCollectActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            // Only logged-in users reach this screen; others are sent to the login screen.
            if(UserManager.getInstance().isLoggedIn()){
                context.startActivity<UserInfoCollectActivity>()
            }
            else {
                LoginIndexActivity.launch(context, false)
            }
        }
    }

    private lateinit var binding: ActivityUserInfoCollectBinding

    override fun createContentView(): View {
        binding = ActivityUserInfoCollectBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("个人信息收集清单")
        val backButton = binding.topBar.addLeftBackImageButton()
        backButton.setOnClickListener(singleClickListener(backButton, 200L) {
            finish()
        })
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val firstText = binding.firstText
        firstText.setOnClickListener(singleClickListener(firstText, 200L) {
            // Each text opens PrivacyActivity with its own number, running from 4 for the first
            // text to 7 for the fourth.
            PrivacyActivity.launcher.launch(this@UserInfoCollectActivity, 4)
        })
        val secondText = binding.secondText
        secondText.setOnClickListener(singleClickListener(secondText, 200L) {
            PrivacyActivity.launcher.launch(this@UserInfoCollectActivity, 5)
        })
        val thirdText = binding.thirdText
        thirdText.setOnClickListener(singleClickListener(thirdText, 200L) {
            PrivacyActivity.launcher.launch(this@UserInfoCollectActivity, 6)
        })

        val fourthText = binding.fourthText
        fourthText.setOnClickListener(singleClickListener(fourthText, 200L) {
            PrivacyActivity.launcher.launch(this@UserInfoCollectActivity, 7)
        })
    }

    // Ignores clicks on the view that come within the interval after the previous one; checkable views always pass.
    private fun singleClickListener(view: View, interval: Long, action: () -> Unit): View.OnClickListener =
        View.OnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With an interval of 200, a click at 1100 after one at 1000 gives 100, which is not
            // above 200, so it is dropped; a click at 1250 passes.
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(view) > interval || view is Checkable) {
                // The stored time changes only when a click is accepted, so dropped clicks do not
                // extend the window.
                ClickTimeUtil.setLastClickTime(view, currentTimeMillis)
                action()
            }
        }
}

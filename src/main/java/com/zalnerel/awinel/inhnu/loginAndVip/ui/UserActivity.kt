package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityUserBinding
import com.zalnerel.awinel.inhnu.loginAndVip.model.UserEvent
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.session.VipUtils
import org.greenrobot.eventbus.EventBus

/**
 * The signed-in user's account: name, id, VIP state and its end, and signing out.
 */
class UserActivity : BaseActivity() {
    private lateinit var binding: ActivityUserBinding

    override fun createContentView(): View {
        binding = ActivityUserBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("个人中心")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.addRightTextButton("退出登录", View.generateViewId()).setOnClickListener { logout() }
        val user = UserManager.getInstance().getCurrentUser()
        // loginType "1" signs in by username; the other ways go by nickname, as on the mine page.
        binding.secondTextView.text = if ("1" == user.loginType) user.username else user.nickName
        // The account name is the id that the account and VIP services know the user by.
        binding.fourthTextView.text = user.username
        if (UserManager.getInstance().isVip()) {
            binding.sixthTextView.text = VipUtils.getVipTypeName(user.vipType)
            binding.eighthTextView.text =
                if ("0" == user.vipType) "永久有效" else UserManager.getInstance().getVipEndDate()
        } else {
            binding.sixthTextView.text = "未开通"
            binding.eighthTextView.text = "—"
        }
    }

    private fun logout() {
        UserManager.getInstance().logout()
        EventBus.getDefault().post(UserEvent())
        finish()
    }
}

/*
 * Shows the user's login and VIP state in a header, plus a list of feature entries keyed by
 * drawable resource ids. It also polls a recommender every three seconds. initViews registers for
 * UserEvent, fills the header, builds the list and starts the polling handler, and onDestroyView
 * stops it. Each UserEvent, delivered on the main thread, re-runs updateUserView. Tapping the
 * partner entry sets the shared refreshing flag. After that, each handler tick asks
 * ItemRecommender for changed positions and redraws those rows.
 */
package com.zalnerel.awinel.inhnu.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.AboutUsActivity
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.activity.UserInfoCollectActivity
import com.zalnerel.awinel.inhnu.ad.AdConfig
import com.zalnerel.awinel.inhnu.adapter.MineAdapter
import com.zalnerel.awinel.inhnu.base.BaseFragment
import com.zalnerel.awinel.inhnu.databinding.FragmentMineBinding
import com.zalnerel.awinel.inhnu.loginAndVip.model.UserEvent
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.UserActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.VipCenterActivity
import com.zalnerel.awinel.inhnu.recommend.ItemRecommender
import com.zalnerel.awinel.inhnu.session.AdManager
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.session.VipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

@SuppressLint("SetTextI18n")
class MineFragment : BaseFragment() {

    /**
     * Assigned in createContentView. updateUserView, updateVipInfo and the toggle code all write
     * through it, so it must exist before initViews runs.
     */
    private lateinit var binding: FragmentMineBinding
    private lateinit var adapter: MineAdapter

    /**
     * Runs on the main thread because updateUserView writes directly to views. It only receives
     * events after registerEventBus in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        updateUserView()
    }

    override fun createContentView(): View {
        binding = FragmentMineBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun initViews() {
        registerEventBus()
        updateUserView()
        binding.userInfoLayout.setOnClickListener { onUserClick() }
        binding.vipLayout.setOnClickListener { onVipClick() }
//        加载功能列表
        val items = arrayListOf(R.drawable.mine_item_members, R.drawable.mine_item_partner, R.drawable.mine_item_about, R.drawable.mine_item_service, R.drawable.mine_item_use, R.drawable.mine_item_infos, R.drawable.mine_item_recommend)
        // The toggle row is appended only when opNoticeState is true, giving 8 rows instead of 7.
        // Its drawable shows the stored setting at build time.
        if (AdConfig.opNoticeState()) {
            if (AdConfig.isPersonalRecommendOn()) {
                items.add(R.drawable.mine_item_open)
            } else {
                items.add(R.drawable.mine_item_close)
            }
        }
        adapter = MineAdapter(items)
        adapter.setOnItemClickListener(::onItemClick)
        binding.recordList.layoutManager = LinearLayoutManager(context)
        (binding.recordList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recordList.adapter = adapter
        // First tick arrives 3000 ms from now, and each tick schedules the next.
        handler.scheduleRefresh()
    }

    /** The polling loop ends with the view; initViews starts it again for a new view. */
    override fun onDestroyView() {
        // Drops the pending tick that scheduleRefresh posted under the same what code. The next
        // view's initViews posts a new one.
        handler.removeMessages(258)
        super.onDestroyView()
    }

    /**
     * Resets every header field to the logged-out defaults first, then overwrites them for
     * logged-in and VIP users, so a logout event leaves no stale values.
     */
    private fun updateUserView() {
        binding.settingsIcon.setImageResource(R.drawable.nav_user_icon)
        binding.nameText.text = "登录/注册"
        binding.idText.text = "登录体验更多功能"
        binding.vipText.text = "开通VIP会员"
        binding.pointsText.text = "随性用，无限制，低至0.5/天"
        binding.balanceText.text = "立即开通"

        if (UserManager.getInstance().isLoggedIn()) {
            binding.settingsIcon.setImageResource(R.drawable.nav_user_center_icon)
            val user = UserManager.getInstance().getCurrentUser()
            // loginType "1" shows username; any other value shows nickName.
            if ("1" == user.loginType) {
                binding.nameText.text = user.username
            } else {
                binding.nameText.text = user.nickName
            }

            binding.idText.text = "开通会员体验更多功能"

            // If updateVipInfo matches neither branch, the logged-in defaults set above stay in
            // place.
            if (UserManager.getInstance().isVip()) {
                val vipType = user.vipType
                val vipDay = user.vipDay
                updateVipInfo(vipType, vipDay)
            }
        } else {
            // Only the logged-out path reloads ads, 500 ms later, through nameText's message
            // queue.
            binding.nameText.postDelayed({ reloadAds() }, 500)
        }
    }

    /**
     * vipType "0" is shown as permanent with no day check. Other types need vipDay above zero:
     * with vipDay "" the value becomes "0", parseInt gives 0, and nothing changes. A non-numeric
     * vipDay makes parseInt throw NumberFormatException.
     */
    private fun updateVipInfo(vipType: String, vipDay: String) {
        val vipName = VipUtils.getVipTypeName(vipType)
        val day = if (vipDay.isEmpty()) "0" else vipDay
        if ("0" == vipType) {
            binding.idText.text = "会员用户"
            binding.vipText.text = "已开通$vipName"
            binding.pointsText.text = "永久有效"
            binding.balanceText.text = "会员中心"
        } else if (Integer.parseInt(day) > 0) {
            binding.idText.text = "会员用户"
            binding.vipText.text = "已开通$vipName"
            binding.pointsText.text = UserManager.getInstance().getVipEndDate()
            binding.balanceText.text = "会员中心"
        }
    }

    /**
     * Both this and openVipCenter send logged-out users to LoginIndexActivity. They differ only in
     * the boolean passed: false here, true there.
     */
    private fun openUserPage() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<UserActivity>()
        } else {
            LoginIndexActivity.launch(context, false)
        }
    }

    private fun openVipCenter() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<VipCenterActivity>()
        } else {
            LoginIndexActivity.launch(context, true)
        }
    }

    private fun onVipClick() {
        openVipCenter()
    }

    private fun onUserClick() {
        openUserPage()
    }

//    设置列表点击事件

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (this.adapter.getItem(position)) {
            R.drawable.mine_item_about -> {
                startActivity<AboutUsActivity>()
            }
            R.drawable.mine_item_members -> {
                openUserPage()
            }
            R.drawable.mine_item_partner -> {
                if (UserManager.getInstance().isLoggedIn()) {
                    // Setting refreshing lets the polling loop start calling checkStatus on its
                    // next tick.
                    ItemRecommender.getInstance().start()
                    refreshing = true
                } else {
                    LoginIndexActivity.launch(mContext, false)
                }
            }
            R.drawable.mine_item_recommend -> {
                PrivacyActivity.launcher.launch(mContext, 1)
            }
            R.drawable.mine_item_infos -> {
                UserInfoCollectActivity.start(mContext)
            }
            R.drawable.mine_item_use -> {
                PrivacyActivity.launcher.launch(mContext, 3)
            }
            R.drawable.mine_item_service -> {
                PrivacyActivity.launcher.launch(mContext, 0)
            }
            // Flips based on the stored setting rather than the drawable shown. It replaces the
            // row in place, saves the new value and shows a toast.
            R.drawable.mine_item_close, R.drawable.mine_item_open -> {
                if (AdConfig.isPersonalRecommendOn()) {
                    this.adapter.setData(position, R.drawable.mine_item_close)
                    AdConfig.setPersonalRecommendOn(false)
                    Toast.makeText(requireActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show()
                } else {
                    this.adapter.setData(position, R.drawable.mine_item_open)
                    AdConfig.setPersonalRecommendOn(true)
                    Toast.makeText(requireActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only onItemClick writes it, and only to true. No code in this class clears it.
     */
    private var refreshing = false

    /**
     * Bound to the main looper so handleMessage can touch the adapter on the UI thread.
     */
    private val handler = RefreshHandler(Looper.getMainLooper())

    private inner class RefreshHandler(
        looper: Looper,
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The isInitialized check avoids touching adapter before initViews has assigned it.
            if (refreshing && this@MineFragment::adapter.isInitialized) {
                ItemRecommender.getInstance().checkStatus(::refreshItem)
            }
            // Reschedules on every tick, whether or not it checked, so the loop runs until
            // onDestroyView removes the message.
            scheduleRefresh()
        }

        fun scheduleRefresh() = sendEmptyMessageDelayed(258, 3000)

        // Called by checkStatus with a row position; redraws just that row.
        private fun refreshItem(position: Int) {
            adapter.notifyItemChanged(position)
        }
    }

    companion object {
        private fun reloadAds() {
            AdManager.getInstance().reload()
        }
    }
}

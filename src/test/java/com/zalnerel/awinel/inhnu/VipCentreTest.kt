/*
 * Robolectric tests that drive the VIP purchase centre, the retention offer and the Mine tab
 * through their views, checking prices, texts, dialogs, toasts, countdowns and EventBus codes.
 * Each test starts from TestSupport.signedOut() and a plain host Activity, signs in under this
 * instance's username, launches a screen from the host and picks it up with follow. Taps go
 * through tap, which waits 600 ms first and then runs idle. Timers are driven by advancing the
 * main looper's clock with looperFor instead of waiting in real time.
 */
package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.MainActivity
import com.zalnerel.awinel.inhnu.adapter.VipPriceConfigAdapter
import com.zalnerel.awinel.inhnu.databinding.FragmentMineBinding
import com.zalnerel.awinel.inhnu.dialog.BuyTipsDialog
import com.zalnerel.awinel.inhnu.dialog.VipRetentionDialogActivity
import com.zalnerel.awinel.inhnu.dialog.VipTipsDialog
import com.zalnerel.awinel.inhnu.entity.event.EventBusBean
import com.zalnerel.awinel.inhnu.fragment.MineFragment
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginBaseActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.VipCenterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipCentreTest {
    /**
     * Plain Activity used only as the context that launches the screens under test.
     */
    private lateinit var host: Activity
    /**
     * JUnit makes a new instance for each test, so the nanoTime suffix gives every test its own
     * username.
     */
    private val username = "vipcentre-" + System.nanoTime()

    @Before
    fun setUp() {
        TestSupport.signedOut()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun signIn() = TestSupport.signIn(username)

    private fun makeVip() = TestSupport.makeVip(username)

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due in that
     * span, so countdowns can expire without real waiting.
     */
    private fun looperFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The centre once its plans, campaign and coupon have loaded. */
    private fun centre(): VipCenterActivity {
        VipCenterActivity.launch(host)
        val centre = follow<VipCenterActivity>(host)
        waitUntil {
            plans(centre).itemCount == 4 && centre.text(R.id.tvCloseCancellation).isNotEmpty() &&
                centre.findViewById<View>(R.id.vipLayout_vip_center)!!.visibility == View.VISIBLE
        }
        return centre
    }

    /**
     * Throws ClassCastException if the list holds any other adapter.
     */
    private fun plans(centre: Activity) = centre.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as VipPriceConfigAdapter

    private fun choosePlan(centre: Activity, position: Int) {
        val list = centre.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Lays the list out by hand so a view holder is bound at the wanted position. The
        // oversized 20000 x 2000 area keeps every plan row in bounds, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 20000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Passing wait = false taps at once, which the retention test uses to land inside the 500 ms
     * window.
     */
    private fun tap(a: Activity, id: Int, wait: Boolean = true) {
        if (wait) Thread.sleep(600) // buy and coupon taps within 500 ms of the last one are dropped
        a.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Compares toast counts before and after the tap, so an older toast is never taken for this
     * tap's. Null means the tap showed no toast.
     */
    private fun toastAfter(a: Activity, id: Int, wait: Boolean = true): String? {
        val count = ShadowToast.shownToastCount()
        tap(a, id, wait)
        return if (ShadowToast.shownToastCount() > count) ShadowToast.getTextOfLatestToast() else null
    }

    /**
     * True when dialog() gives a dialog whose window's decor view contains the given text, as
     * found by find.
     */
    private fun tip(text: String) = dialog()?.let { find(it.window!!.decorView, text) } != null
    /**
     * Kotlin's infix and binds tighter than !=, so this reads (paintFlags and
     * STRIKE_THRU_TEXT_FLAG) != 0.
     */
    private fun struck(v: TextView) = v.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0

    @Test
    fun choosingAPlanAndReceivingTheCouponUpdateThePrices() {
        signIn()
        val centre = centre()
        val origin = centre.findViewById<TextView>(R.id.tvBottomRightText)!!
        assertEquals("原价¥298", origin.text.toString())
        assertTrue(struck(origin))
        // The coupon comes after the plans, so the price shown is the selected plan's.
        assertEquals("98", centre.text(R.id.extraText))
        // Worked through: plan 1 shows 68, and with the coupon 58 = 68 − 10. Plan 2 then shows 28,
        // its own price less the same 10.
        choosePlan(centre, 1)
        assertEquals("68", centre.text(R.id.extraText))
        assertEquals("原价¥198", origin.text.toString())
        // The campaign has time left: its banner, name and countdown show.
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.ivRight)!!.visibility)
        assertEquals("限时特惠：", centre.text(R.id.tvBottomLeftText))
        // The regex accepts hours 20 to 23, so the campaign countdown has less than a day left.
        assertTrue(centre.text(R.id.countDownTimer).matches(Regex("2[0-3]:\\d\\d:\\d\\d")))
        // Before it is received the coupon row offers it; receiving it takes it off the price.
        assertEquals("看广告领优惠劵，最高享0元购", centre.text(R.id.tvCloseCancellation))
        assertEquals(View.GONE, centre.findViewById<View>(R.id.bottomLayout)!!.visibility)
        tap(centre, R.id.secondRow)
        assertTrue(tip("优惠券已领取"))
        waitUntil { centre.text(R.id.tvCloseCancellation) == "永久会员优惠券立减10" }
        assertEquals("58", centre.text(R.id.extraText))
        assertEquals("优惠券：永久会员立减10元", origin.text.toString())
        assertFalse(struck(origin))
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.bottomLayout)!!.visibility)
        // The coupon's own countdown reads 00:30:00 or 00:29:xx, so it has run for at most a
        // minute.
        assertTrue(centre.text(R.id.tvRight).matches(Regex("00:(30:00|29:\\d\\d)")))
        // With the coupon running, another plan shows its price less the coupon and keeps the coupon line.
        choosePlan(centre, 2)
        assertEquals("28", centre.text(R.id.extraText))
        assertEquals("优惠券：永久会员立减10元", origin.text.toString())
    }

    @Test
    fun theCampaignCountdownsEndReloadsTheCentre() {
        signIn()
        val centre = centre()
        choosePlan(centre, 3)
        // Twenty-four hours is more than the campaign countdown showed, so its end fires during
        // this call.
        looperFor(24 * 3600)
        // The reload brings back the default plan and a new countdown from the server's time left.
        waitUntil { plans(centre).checkPosition == 0 && centre.text(R.id.countDownTimer).startsWith("23:") }
        assertEquals("原价¥298", centre.text(R.id.tvBottomRightText))
    }

    @Test
    fun buyingNeedsAPayWayAndTheAgreementWhichTheConfirmTicks() {
        signIn()
        val centre = centre()
        // With no pay way checked, the first buy tap stops at the pay-way check.
        centre.findViewById<RadioGroup>(R.id.optionGroup)!!.clearCheck()
        tap(centre, R.id.tvPlanTitle)
        assertTrue(tip("请选择支付方式"))
        centre.findViewById<View>(R.id.optionTwoRadio)!!.performClick()
        val agreement = centre.findViewById<View>(R.id.skipText)!!
        assertFalse(agreement.isSelected)
        tap(centre, R.id.tvPlanTitle)
        assertTrue(dialog() is BuyTipsDialog)
        clickInDialog("我知道了")
        assertTrue(agreement.isSelected)
        // Confirming the tips dialog both ticks the agreement and goes on to pay, which ends with
        // the unfinished-payment toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        // Once ticked, buying again pays without asking.
        val toasts = ShadowToast.shownToastCount()
        tap(centre, R.id.tvPlanTitle)
        waitUntil { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == "支付未完成" }
        // getShownDialogs keeps every dialog shown so far, so a count of one proves the second buy
        // did not ask again.
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<BuyTipsDialog>().size)
    }

    @Test
    fun leavingWithoutABuyAttemptAsksAndItsCancelLeaves() {
        signIn()
        val centre = centre()
        centre.onBackPressed()
        assertTrue(dialog() is VipTipsDialog)
        assertFalse(centre.isFinishing)
        dialog()!!.findViewById<View>(R.id.tipsText)!!.performClick()
        idle()
        assertTrue(centre.isFinishing)
        // Cancelling the leave dialog finishes the centre without starting any other activity.
        assertTrue(shadowOf(centre).nextStartedActivity == null)
    }

    /** The retention offer opened without a plan, so with no price. */
    private fun retention(): VipRetentionDialogActivity {
        // The null argument leaves the offer with no plan, so a buy that gets past the pay-way
        // check fails on the missing price.
        VipRetentionDialogActivity.start(host, null)
        return follow(host)
    }

    @Test
    fun retentionBuyChecksComeInTheirOrder() {
        signIn()
        val offer = retention()
        val payWays = offer.findViewById<RadioGroup>(R.id.optionGroup)!!
        payWays.clearCheck()
        // With neither a pay way nor a price, the pay way is asked for first.
        assertEquals("请选择支付方式", toastAfter(offer, R.id.tvPlanTitle))
        // This tap comes within 500 ms of the last one and is dropped, so it shows no toast.
        assertEquals(null, toastAfter(offer, R.id.tvPlanTitle, wait = false))
        offer.findViewById<View>(R.id.optionOneRadio)!!.performClick()
        assertEquals("会员数据加载失败", toastAfter(offer, R.id.tvPlanTitle))
        // A VIP is told so before any pay way is asked for.
        makeVip()
        payWays.clearCheck()
        assertEquals("您已经是会员了", toastAfter(offer, R.id.tvPlanTitle))
    }

    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe fun on(event: EventBusBean<*>) { codes += event.code }
    }

    @Test
    fun retentionClosesAfterItsCountdownUnlessTheUserActed() {
        signIn()
        val events = Events().also { EventBus.getDefault().register(it) }
        val offer = retention()
        // The offer is still open at 59 s and finished by 61 s, and it posts exactly one event,
        // with code 10000.
        looperFor(59)
        assertFalse(offer.isFinishing)
        looperFor(2)
        assertTrue(offer.isFinishing)
        assertEquals(listOf(10000), events.codes)
        // Choosing a pay way counts as acting: each countdown's end starts another.
        val acted = retention()
        acted.findViewById<View>(R.id.optionTwoRadio)!!.performClick()
        // Worked through, assuming 60 s rounds as the first half suggests: rounds restart at 60 s
        // and 120 s, leaving 30 s at 150 s. That fits the 00:00:3x check below, and no new event
        // is posted.
        looperFor(150)
        assertFalse(acted.isFinishing)
        assertTrue(acted.text(R.id.countDownTimer).matches(Regex("00:00:[34]\\d")))
        assertEquals(listOf(10000), events.codes)
        // EventBus.getDefault() is process-wide, so a subscriber left registered would record
        // events from later tests.
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun signedOutTheMineVipRowLeadsToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setUp left the user signed out; tab 1 holds the Mine fragment, and single() fails unless
        // exactly one MineFragment is attached.
        main.findViewById<QMUITabSegment>(R.id.tabSegment)!!.selectTab(1)
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        FragmentMineBinding.bind(mine.requireView()).vipLayout.performClick()
        val next = shadowOf(main).nextStartedActivity!!
        // The started activity must be LoginBaseActivity or a subclass, and the isBuy extra must
        // be true.
        assertTrue(LoginBaseActivity::class.java.isAssignableFrom(Class.forName(next.component!!.className)))
        assertTrue(next.getBooleanExtra("isBuy", false))
    }
}

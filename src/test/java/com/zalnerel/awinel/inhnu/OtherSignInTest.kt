/*
 * Robolectric tests for sign-in paths other than typing a code: one-click sign-in with the phone's
 * own number, WeChat and Huawei from the code screen, signing in from the buy button, and Mine-tab
 * rows. Before each test the user is signed out and the QuickLoginManager singleton is cleared, so
 * each test builds a manager for its own app. knownNumber puts a number on the shadow SIM and
 * prefetches it. oneClick drives the carrier page, while huaweiPage feeds the Huawei page's result
 * back to the code screen. Results are checked through UserManager, started intents and the latest
 * dialog or toast.
 */
package com.zalnerel.awinel.inhnu

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalnerel.awinel.inhnu.wxapi.WXEntryActivity
import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import com.huawei.hms.support.account.service.SignInActivity
import com.netease.nis.quicklogin.ui.QuickLoginActivity
import com.zalnerel.awinel.inhnu.TestSupport.clickRow
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.mine
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.AboutUsActivity
import com.zalnerel.awinel.inhnu.activity.UserInfoCollectActivity
import com.zalnerel.awinel.inhnu.ad.AdConfig
import com.zalnerel.awinel.inhnu.databinding.ActivityAboutUsBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginCodeBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginIndexBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityUserInfoCollectBinding
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginCodeActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.VipCenterActivity
import com.zalnerel.awinel.inhnu.session.HuaweiErrorCode
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.QuickLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class OtherSignInTest {

    @Before
    fun signedOutFreshProcess() {
        TestSupport.signedOut()
        // A new process has no quick-login manager yet; the one left by an earlier test holds that test's app.
        QuickLoginManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * "139" plus eight random digits from 10000000 to 99999999 gives an 11-digit number, so each
     * run signs up a fresh user.
     */
    private fun newPhone() = "139" + (10_000_000 + Random.nextInt(90_000_000))

    /**
     * The first child of the content frame is the inflated layout root, which the binding classes
     * bind to.
     */
    private fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /**
     * True only when the latest dialog shows a view with exactly this text.
     */
    private fun tip(text: String) = ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, text) } != null

    /**
     * Takes the next started intent off the queue and gives its class name, or null when nothing
     * was started.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    /** Puts [phone] on a China Mobile SIM and prefetches it, as the one-click screen does. */
    private fun knownNumber(phone: String) {
        val tm = TestSupport.app().getSystemService(TelephonyManager::class.java)
        shadowOf(tm).setLine1Number("+86$phone")
        shadowOf(tm).setSimOperator("46000")
        QuickLoginManager.getInstance().prefetchMobileNumber()
        idle()
    }

    /** Ticks the agreement, taps one-click sign-in and confirms on the carrier's page. */
    private fun oneClick(login: LoginIndexActivity) {
        val b = ActivityLoginIndexBinding.bind(root(login))
        // The agreement image toggles on each tap, so it is tapped only while not selected.
        if (!b.imageView.isSelected) b.imageView.performClick()
        b.imageButton2.performClick()
        // The carrier page is started from the application context, so its intent is taken from
        // the application's shadow.
        val page = Robolectric.buildActivity(QuickLoginActivity::class.java, shadowOf(TestSupport.app()).nextStartedActivity).setup().get()
        find(page.window.decorView, "本机号码一键登录")!!.performClick()
        // A successful sign-in finishes the login screen.
        waitUntil { login.isFinishing }
    }



    @Test
    fun oneClickSignInWithThisPhonesNumberFromTheMineTab() {
        val (main, mine) = mine()
        // No SIM number: the prefetch fails and sign-in goes by code.
        QuickLoginManager.getInstance().prefetchMobileNumber()
        idle()
        mine.userInfoLayout.performClick()
        assertEquals(LoginCodeActivity::class.java.name, started(main))

        val phone = newPhone()
        knownNumber(phone)
        mine.userInfoLayout.performClick()
        val login = follow<LoginIndexActivity>(main)
        val b = ActivityLoginIndexBinding.bind(root(login))
        // The number is masked to its first 3 and last 4 digits. For example, 13912345678 shows as
        // 139****5678.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), b.textView3.text.toString())
        assertEquals("中国移动提供认证服务", b.textView4.text.toString())
        b.imageButton2.performClick()
        // Without the agreement ticked, the tap only shows the agreement tip.
        assertTrue(tip("请阅读并同意隐私政策和用户协议"))
        // Leaving the carrier's page unanswered cancels.
        b.imageView.performClick()
        b.imageButton2.performClick()
        // Destroying the carrier page without confirming must cancel: a tip shows, the login
        // screen stays open and nobody is signed in.
        Robolectric.buildActivity(QuickLoginActivity::class.java, shadowOf(TestSupport.app()).nextStartedActivity).setup().pause().stop().destroy()
        assertTrue(tip("取消本机号码一键登录"))
        assertFalse(login.isFinishing || UserManager.getInstance().isLoggedIn())

        oneClick(login)
        assertEquals(phone, UserManager.getInstance().getCurrentUser().username)
        assertEquals(phone, mine.nameText.text.toString())
    }

    /** Taps Huawei sign-in and answers its page with [button]; the page's result comes back to [login]. */
    private fun huaweiPage(login: LoginCodeActivity, button: String) {
        // On the code screen, imageButton2 is the Huawei button.
        ActivityLoginCodeBinding.bind(root(login)).imageButton2.performClick()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(SignInActivity::class.java, request).setup().get()
        find(page.window.decorView, button)!!.performClick()
        // Passes the page's own result code and intent back to the code screen, as the system
        // would.
        shadowOf(login).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun wechatAndHuaweiSignInFromTheCodeScreen() {
        val code = Robolectric.buildActivity(LoginCodeActivity::class.java).setup().get()
        val b = ActivityLoginCodeBinding.bind(root(code))
        // imageButton4 is the WeChat button; without the agreement it only shows the tip.
        b.imageButton4.performClick()
        assertTrue(tip("请阅读并同意隐私政策和用户协议"))
        b.imageView.performClick()
        // The request goes to WeChat.
        b.imageButton4.performClick()
        idle()
        assertEquals("com.tencent.mm", shadowOf(code).nextStartedActivity.component!!.packageName)
        assertFalse(tip("登录失败"))

        huaweiPage(code, "取消")
        // Cancelling on the Huawei page shows the failure tip followed by the message for error
        // 2012.
        assertTrue(tip("华为账号登录失败\n" + HuaweiErrorCode.getMessage(2012)))
        huaweiPage(code, "登录")
        waitUntil { code.isFinishing }
        val user = UserManager.getInstance().getCurrentUser()
        // A Huawei sign-in saves login type "4"; the WeChat one below saves "2".
        assertEquals("4", user.loginType)
        assertTrue(user.nickName.startsWith("华为用户"))

        // WeChat answers its entry activity with the sign-in code, as WeChat does.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = "wx-code-11" }
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The extras are those the WeChat SDK's entry handler reads: token key, command type 1,
        // content, SDK version, sending package and a checksum from the SDK's own routine over the
        // last three. With them the handler accepts the response.
        val answer = Intent(code, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 1)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"))
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        waitUntil { UserManager.getInstance().getCurrentUser().loginType == "2" }
        assertTrue(UserManager.getInstance().getCurrentUser().nickName.startsWith("微信用户"))
    }

    @Test
    fun signingInFromTheBuyButtonOpensTheVipCentreUnlessAlreadyVip() {
        val phone = newPhone()
        knownNumber(phone)
        val (main, mine) = mine()
        mine.vipLayout.performClick()
        val login = follow<LoginIndexActivity>(main)
        oneClick(login)
        // A user who is not VIP, signed in from the buy button, is sent to the VIP centre.
        assertEquals(VipCenterActivity::class.java.name, started(login))

        UserManager.getInstance().logout()
        val vip = newPhone()
        StandInServer.makeVip(vip)
        knownNumber(vip)
        // Reuses the first login screen's intent, so the second sign-in also starts from the buy
        // button.
        val again = Robolectric.buildActivity(LoginIndexActivity::class.java, login.intent).setup().get()
        oneClick(again)
        assertTrue(UserManager.getInstance().isVip())
        // A user who is already VIP is not sent anywhere.
        assertNull(started(again))
    }

    @Test
    fun aboutShowsCustomerServiceOnlyWhenASupportQqIsSet() {
        val off = ActivityAboutUsBinding.bind(root(Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()))
        assertEquals(View.GONE, off.tvCustomerService.visibility)

        // config.xml with support_qq filled in, read as the app reads it: through the app's resources.
        val app = TestSupport.app()
        val base = app.baseContext
        @Suppress("DEPRECATION")
        val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.support_qq) "80012345" else super.getString(id)
        }
        // Replacing the app's base context makes the app's getResources return the subclass, so
        // screens built afterwards read the filled-in value.
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }
            .set(app, object : ContextWrapper(base) { override fun getResources() = res })
        val on = ActivityAboutUsBinding.bind(root(Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()))
        assertEquals(View.VISIBLE, on.tvCustomerService.visibility)
        assertEquals("客服QQ: 80012345", on.tvCustomerService.text.toString())
    }

    @Test
    fun infoCollectionListNeedsSignInThenOpensItsFourDocuments() {
        val (main, mine) = mine()
        // The information-collection row needs a signed-in user; signed out, it opens the code
        // screen.
        clickRow(mine, R.drawable.mine_item_infos)
        assertEquals(LoginCodeActivity::class.java.name, started(main))

        knownNumber(newPhone())
        oneClick(Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get())
        clickRow(mine, R.drawable.mine_item_infos)
        val list = follow<UserInfoCollectActivity>(main)
        val b = ActivityUserInfoCollectBinding.bind(root(list))
        // The four rows start screens with type extras 4, 5, 6 and 7 in order.
        for ((view, number) in listOf(b.firstText to 4, b.secondText to 5, b.thirdText to 6, b.fourthText to 7)) {
            view.performClick()
            assertEquals(number, shadowOf(list).nextStartedActivity.getIntExtra("type", -1))
        }
    }

    @Test
    fun mineRecommendationSwitchTogglesAndPartnerNeedsSignIn() {
        val (main, mine) = mine()
        assertTrue(AdConfig.isPersonalRecommendOn())
        // The row shows the open icon while recommendation is on; tapping it turns it off and
        // shows a toast, and the close icon turns it back on.
        clickRow(mine, R.drawable.mine_item_open)
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast())
        assertFalse(AdConfig.isPersonalRecommendOn())
        clickRow(mine, R.drawable.mine_item_close)
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast())
        assertTrue(AdConfig.isPersonalRecommendOn())

        // The partner row also needs a signed-in user; signed out, it opens the code screen.
        clickRow(mine, R.drawable.mine_item_partner)
        assertEquals(LoginCodeActivity::class.java.name, started(main))
    }
}

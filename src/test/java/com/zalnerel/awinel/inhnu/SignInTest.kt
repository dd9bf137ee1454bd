/*
 * Drives the sign-in screens under Robolectric against the server that TestSupport starts. It
 * covers signing in by SMS code, signing in by password, the tips each screen shows for bad input,
 * and the Mine tab's account and document rows. Every test starts signed out. sendCode fills the
 * code screen through its view binding, waits for the sent tip, then reads the code the screen
 * stored in its "LoginCodeW" preferences, so the code is only read after the server has answered.
 * The password tests first create the account by code sign-in, then sign out, and then sign in
 * with the phone as the password.
 */
package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import com.zalnerel.awinel.inhnu.TestSupport.clickRow
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.mine
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.AboutUsActivity
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityAboutUsBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginCodeBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityLoginPasswordBinding
import com.zalnerel.awinel.inhnu.databinding.ActivityUserBinding
import com.zalnerel.awinel.inhnu.fragment.MineFragment
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginCodeActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginPasswordActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.UserActivity
import com.zalnerel.awinel.inhnu.session.UserManager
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
import java.time.Duration
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun signedOut() {
        TestSupport.signedOut()
    }

    /**
     * The random part runs from 10_000_000 to 99_999_999, so it always has eight digits and the
     * result always has eleven, e.g. 10_000_000 + 2_345_678 gives "13912345678". Each run then
     * signs in as a new account on the shared server.
     */
    private fun newPhone() = "139" + (10_000_000 + Random.nextInt(90_000_000))

    /**
     * This is the first child of the content frame, which is the layout root that the generated
     * bindings' bind() expects.
     */
    private fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /**
     * getLatestDialog does not check isShowing, so a dialog that was already dismissed can still
     * match. The result is false only when no dialog exists or none of its views has exactly this
     * text.
     */
    private fun tip(text: String) = ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, text) } != null

    private fun codeScreen() = Robolectric.buildActivity(LoginCodeActivity::class.java).setup().get()

    /** Ticks the agreement, asks for a code for [phone] and returns the code the screen kept. */
    private fun sendCode(login: LoginCodeActivity, phone: String): String {
        val b = ActivityLoginCodeBinding.bind(root(login))
        // A click toggles the agreement box, so the box is only clicked when it is not yet
        // selected. Clicking an already-ticked box would untick it and the send would be refused.
        if (!b.imageView.isSelected) b.imageView.performClick()
        b.editText2.setText(phone)
        b.alphaText.performClick()
        // The code request goes over HTTP and its reply is posted back to the looper, so the
        // stored code is empty until this tip has appeared.
        waitUntil { tip("验证码已发送") }
        return login.getSharedPreferences("LoginCodeW", 0).getString("code", "")!!
    }

    private fun signInByCode(login: LoginCodeActivity, phone: String) {
        val code = sendCode(login, phone)
        val b = ActivityLoginCodeBinding.bind(root(login))
        b.editText1.setText(code)
        b.imageButton1.performClick()
        // The screen finishing is the only sign of a successful sign-in that these helpers wait
        // for.
        waitUntil { login.isFinishing }
    }



    @Test
    fun signingInByCodeFromTheMineTab() {
        val (main, mine) = mine()
        // This is the label the Mine header shows while signed out; the test expects it to become
        // the phone number after sign-in.
        assertEquals("登录/注册", mine.nameText.text.toString())
        // While signed out, tapping the header starts the code screen.
        mine.userInfoLayout.performClick()
        val login = follow<LoginCodeActivity>(main)
        val phone = newPhone()
        signInByCode(login, phone)
        assertTrue(UserManager.getInstance().isLoggedIn())
        assertEquals(phone, mine.nameText.text.toString())
    }

    @Test
    fun codeScreenNeedsTheAgreementAPhoneNumberAndTheSentCode() {
        val login = codeScreen()
        val b = ActivityLoginCodeBinding.bind(root(login))
        // The checks run in order: the agreement first, then an empty number, then a malformed
        // one. Each click here fails at the next check.
        b.alphaText.performClick()
        assertTrue(tip("请阅读并同意隐私政策和用户协议"))
        b.imageView.performClick()
        b.alphaText.performClick()
        assertTrue(tip("请输入手机号码"))
        // Seven digits are too short, so this number reaches the format tip rather than the
        // empty-number tip.
        b.editText2.setText("1391234")
        b.alphaText.performClick()
        assertTrue(tip("手机号码有误"))

        val phone = newPhone()
        val code = sendCode(login, phone)
        assertTrue(code.matches(Regex("\\d{6}")))
        // The button label starts at 60 and the button is disabled until the countdown ends.
        assertEquals("60s后重新获取", b.alphaText.text.toString())
        // The timer ticks on the looper but counts wall-clock seconds, so 20 looper seconds leave it running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The pattern accepts 50 to 60 seconds, because only looper time has passed and little
        // wall-clock time.
        assertTrue(b.alphaText.text.matches(Regex("(5\\d|60)s后重新获取")))
        assertFalse(b.alphaText.isEnabled)
        // A screen opened within the minute keeps the number and the countdown.
        val again = ActivityLoginCodeBinding.bind(root(codeScreen()))
        assertEquals(phone, again.editText2.text.toString())
        // This value is checked on a second screen, so the countdown has to come from state the
        // screens share rather than from one activity.
        assertTrue(again.alphaText.text.matches(Regex("(5\\d|60)s后重新获取")))
        assertFalse(again.alphaText.isEnabled)

        b.imageButton1.performClick()
        assertTrue(tip("请输入短信验证码"))
        // Adding 1 modulo 1_000_000 always gives a different six-digit code, e.g. "999999" becomes
        // "000000", so the code is wrong without ever being empty.
        b.editText1.setText("%06d".format((code.toInt() + 1) % 1_000_000))
        b.imageButton1.performClick()
        assertTrue(tip("验证码错误"))
        assertFalse(login.isFinishing)
        assertFalse(UserManager.getInstance().isLoggedIn())
    }

    @Test
    fun signingInWithAPasswordFromTheCodeScreen() {
        val phone = newPhone()
        signInByCode(codeScreen(), phone)
        // The account now exists on the server; signing out makes the password screen start from a
        // signed-out state.
        UserManager.getInstance().logout()

        val codeScreen = codeScreen()
        // On the code screen, imageButton3 opens the password screen.
        ActivityLoginCodeBinding.bind(root(codeScreen)).imageButton3.performClick()
        val login = follow<LoginPasswordActivity>(codeScreen)
        val b = ActivityLoginPasswordBinding.bind(root(login))
        // In these tests eyeIcon acts as the agreement toggle: the next test gets the agreement
        // tip until it is clicked.
        b.eyeIcon.performClick()
        // passwordInput takes the account and newPasswordInput the password. The test expects a
        // code-created account to accept its phone number as the password.
        b.passwordInput.setText(phone)
        b.newPasswordInput.setText(phone)
        // backButton submits the sign-in.
        b.backButton.performClick()
        waitUntil { login.isFinishing }
        assertTrue(UserManager.getInstance().isLoggedIn())
        assertEquals(phone, UserManager.getInstance().getCurrentUser().username)
    }

    @Test
    fun passwordScreenRefusesMissingOrWrongInputAndTheEyeShowsThePassword() {
        val phone = newPhone()
        signInByCode(codeScreen(), phone)
        UserManager.getInstance().logout()

        val login = Robolectric.buildActivity(LoginPasswordActivity::class.java).setup().get()
        val b = ActivityLoginPasswordBinding.bind(root(login))
        b.backButton.performClick()
        assertTrue(tip("请阅读并同意隐私政策和用户协议"))
        b.eyeIcon.performClick()
        b.backButton.performClick()
        assertTrue(tip("请输入账号"))
        b.passwordInput.setText(phone)
        b.backButton.performClick()
        assertTrue(tip("请输入密码"))
        // Prefixing the phone guarantees the password differs from the right one.
        b.newPasswordInput.setText("not-$phone")
        b.backButton.performClick()
        // The wrong-password tip comes from the server's reply, so it is waited for, unlike the
        // earlier tips, which appear at once.
        waitUntil { tip("密码错误") }
        assertFalse(login.isFinishing)
        assertFalse(UserManager.getInstance().isLoggedIn())

        assertTrue(b.newPasswordInput.transformationMethod is PasswordTransformationMethod)
        // clearButton toggles how the password is shown: hidden, then visible, then hidden again.
        b.clearButton.performClick()
        assertTrue(b.newPasswordInput.transformationMethod is HideReturnsTransformationMethod)
        b.clearButton.performClick()
        assertTrue(b.newPasswordInput.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun mineOpensTheAccountPageWhereSigningOutReturnsMineToSignedOut() {
        val (main, mine) = mine()
        val phone = newPhone()
        signInByCode(codeScreen(), phone)
        // The fragment created before the sign-in updates its name without being rebuilt.
        assertEquals(phone, mine.nameText.text.toString())
        mine.userInfoLayout.performClick()
        val user = follow<UserActivity>(main)
        val u = ActivityUserBinding.bind(root(user))
        assertEquals(phone, u.secondTextView.text.toString())
        assertEquals(phone, u.fourthTextView.text.toString())
        // This is the sixth field's value for a freshly created account.
        assertEquals("未开通", u.sixthTextView.text.toString())

        // The sign-out button is found by its text, and finishing happens during the click, with
        // no waiting needed.
        find(user.window.decorView, "退出登录")!!.performClick()
        assertTrue(user.isFinishing)
        assertFalse(UserManager.getInstance().isLoggedIn())
        assertEquals("登录/注册", mine.nameText.text.toString())
    }

    @Test
    fun mineRowsOpenAboutTheDocumentsAndSignInWhenSignedOut() {
        val (main, mine) = mine()
        // While signed out, the members row starts the code sign-in screen.
        clickRow(mine, R.drawable.mine_item_members)
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The service, recommend and use rows each open PrivacyActivity with the "type" extras 0,
        // 1 and 3. peek leaves the intent in place for follow to take.
        for ((row, number) in listOf(R.drawable.mine_item_service to 0, R.drawable.mine_item_recommend to 1, R.drawable.mine_item_use to 3)) {
            clickRow(mine, row)
            assertEquals(number, shadowOf(main).peekNextStartedActivity().getIntExtra("type", -1))
            // follow consumes the start, so the next loop's peek sees the next row's start.
            follow<PrivacyActivity>(main)
        }
        clickRow(mine, R.drawable.mine_item_about)
        val about = follow<AboutUsActivity>(main)
        // The version text has the form "V" then dotted numbers, e.g. "V1.2.3".
        assertTrue(ActivityAboutUsBinding.bind(root(about)).textView1.text.matches(Regex("V\\d+(\\.\\d+)+")))

        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // The fragment's private handler is read by reflection. Its message 258 is pending while
        // the fragment is attached, is removed on detach, and is posted again after reattaching
        // and running the looper.
        val refresh = MineFragment::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(fragment) as Handler
        assertTrue(refresh.hasMessages(258))
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertFalse(refresh.hasMessages(258))
        main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        assertTrue(refresh.hasMessages(258))
    }
}

/*
 * Checks the first-run consent flow from the manifest's launcher entry. On a first start a consent
 * dialog appears; agreeing finishes StartActivity, opens LauncherActivity and then MainActivity,
 * and disagreeing finishes it without starting anything. The agreement persists within the test,
 * so a second launch starts LauncherActivity directly without a dialog.
 */
package com.zalnerel.awinel.inhnu

import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.launchApp
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.LauncherActivity
import com.zalnerel.awinel.inhnu.activity.MainActivity
import com.zalnerel.awinel.inhnu.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun firstRunAsksConsentThenAgreeingOpensTheMainScreen() {
        // The application object must be the app's own App class, which the other tests cast to.
        assertTrue(TestSupport.app() is App)
        val start = launchApp().get()
        assertTrue(start is StartActivity)
        // The dialog appears after the start, not during setup, so it is waited for.
        waitUntil { dialog() != null }
        clickInDialog("同意")
        val launcher = follow<LauncherActivity>(start)
        assertTrue(start.isFinishing)
        val main = follow<MainActivity>(launcher)
        assertEquals(MainActivity::class.java, main.javaClass)

        // Once agreed, a later start goes straight on.
        val again = launchApp().get()
        // The start of LauncherActivity is posted later, so the test waits for it before reading
        // it.
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(LauncherActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertNull(dialog())
    }

    @Test
    fun disagreeingClosesTheApp() {
        val start = launchApp().get()
        waitUntil { dialog() != null }
        clickInDialog("不同意")
        assertTrue(start.isFinishing)
        // Disagreeing starts no other screen.
        assertNull(shadowOf(start).nextStartedActivity)
    }
}

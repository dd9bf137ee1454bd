/*
 * Holds the system splash screen while keepVisible is true, then asks for privacy consent and
 * moves on to LauncherActivity. init clears keepVisible from an IO coroutine and then sets
 * splashDone on the main thread. The consent request can come from that coroutine or from
 * onResume, and splashDone decides which one asks. Declining finishes the activity. Accepting, or
 * a dialog that reports it was not shown, records the grant and opens the launcher. The coroutine
 * scope is cancelled in onDestroy.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.Lifecycle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityStartBinding
import com.zalnerel.awinel.inhnu.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class StartActivity : BaseActivity() {
    /**
     * Only written and read on the main thread, inside the coroutine's withContext block and in
     * onResume.
     */
    private var splashDone = false
    private lateinit var splashScreen: SplashScreen
    // The splash screen stays on screen while this is true
    private val keepVisible = AtomicBoolean(true)
    private lateinit var coroutineScope: CoroutineScope

    override fun createContentView(): View =
        ActivityStartBinding.inflate(LayoutInflater.from(mContext)).root

    override fun installSplash() {
        super.installSplash()
        // init reads this lateinit field, so installSplash must run before init.
        splashScreen = installSplashScreen()

    }

    override fun init() {
        // The condition is polled while the splash is shown, and the splash goes away once
        // keepVisible turns false.
        splashScreen.setKeepOnScreenCondition { this.keepVisible.get() }
        // With a SupervisorJob, a failing child does not cancel the scope.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        coroutineScope.launch(Dispatchers.IO) {
            // compareAndSet only changes true to false, so a repeated run leaves the flag false.
            keepVisible.compareAndSet(true, false)
            withContext(Dispatchers.Main) {
                splashDone = true
                // A resume that came first showed nothing: ask now.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) showPrivacy(null)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Before splashDone is set, the splash coroutine asks instead.
        if (splashDone) {
            showPrivacy(null)
        }
    }

    private fun showPrivacy(provider: SplashScreenViewProvider?) {
        val shown = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onNegativeClick() {
                provider?.remove()
                finish()
            }

            override fun onPositiveClick() {
                provider?.remove()
                navigateToLauncher()
            }
        })
        // When the dialog reports it was not shown, the code goes ahead as if the user had
        // accepted.
        if (!shown) {
            provider?.remove()
            navigateToLauncher()
        }
    }

    private fun navigateToLauncher() {
        // Records the grant as true before leaving, on both the accept path and the not-shown
        // path.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity(Intent(this@StartActivity,LauncherActivity::class.java))
        finish()
        // Passing zero for both animations removes the transition when this activity closes.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

}

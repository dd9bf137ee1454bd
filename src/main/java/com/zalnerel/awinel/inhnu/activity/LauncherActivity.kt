package com.zalnerel.awinel.inhnu.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityLauncherBinding
import com.zalnerel.awinel.inhnu.util.QuickLoginManager

/**
 * The opening screen after consent: no ad is served, so it goes straight on to the main screen.
 */
class LauncherActivity : BaseActivity() {

    override fun createContentView(): View =
        ActivityLauncherBinding.inflate(LayoutInflater.from(mContext)).root

    override fun init() {
        // The one-click sign-in needs this phone's number before a sign-in screen is chosen.
        QuickLoginManager.getInstance().prefetchMobileNumber()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

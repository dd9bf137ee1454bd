package com.zalnerel.awinel.inhnu.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityLauncherBinding

/**
 * The opening screen after consent: no ad is served, so it goes straight on to the main screen.
 */
class LauncherActivity : BaseActivity() {

    override fun createContentView(): View =
        ActivityLauncherBinding.inflate(LayoutInflater.from(mContext)).root

    override fun init() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

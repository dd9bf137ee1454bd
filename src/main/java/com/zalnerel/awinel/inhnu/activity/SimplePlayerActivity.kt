/*
 * Plays one video whose title and path arrive as intent extras, which the Launcher's start
 * function puts in under the keys "title" and "rawId". setupPlayer reads them back in init and
 * uses the binding inflated by createContentView, so the content view must exist before init runs.
 * It sets the top bar title and back button, sets up the player with a controller that shows the
 * same title, and starts playback at once. onDestroy releases the player through the shared
 * manager before the base teardown, and a back press leaves full screen before it closes the page.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.databinding.ActivitySimplePlayBinding

class SimplePlayerActivity : AdActivity() {
    private lateinit var binding: ActivitySimplePlayBinding

    companion object Launcher {
        /**
         * Either argument may be null, since Intent.putExtra accepts a null String and
         * getStringExtra then returns null.
         */
        fun start(context: Context, videoTitle: String?, videoPath: String?) {
            val intent = Intent(context, SimplePlayerActivity::class.java).apply {
                putExtra("title", videoTitle)
                // The path is stored under "rawId", and setupPlayer must read it back with the
                // same key.
                putExtra("rawId", videoPath)
            }
            context.startActivity(intent)
        }
    }


    override fun createContentView(): View {
        binding = ActivitySimplePlayBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        setupPlayer()
    }

    private fun setupPlayer() {
        val videoTitle = intent.getStringExtra("title")
        val videoPath = intent.getStringExtra("rawId")
        binding.topBar.setTitle(videoTitle)
        binding.topBar.addLeftBackImageButton().setOnClickListener { this.finish() }
        binding.videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE)
        // The path string from the intent is passed straight to the player as its source.
        binding.videoPlayer.setUp(videoPath, null)
        val controller = TxVideoPlayerController(this)
        controller.setTitle(videoTitle)
        binding.videoPlayer.setController(controller)
        binding.videoPlayer.start()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, so playback stops while this activity
        // still exists.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        super.onDestroy()
    }

    // Leave full screen first instead of closing the page
    override fun doOnBackPressed() {
        if (binding.videoPlayer.isFullScreen()) {
            binding.videoPlayer.exitFullScreen()
        } else {
            super.doOnBackPressed()
        }
    }

}

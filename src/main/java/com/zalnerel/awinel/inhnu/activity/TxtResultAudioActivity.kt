/*
 * Shows the text of an audio record alongside a player for its file. If the file exists, setup
 * prepares a MediaPlayer. nextButton toggles playback, and while audio plays a main-thread handler
 * polls the position every 100 ms to update the seek bar and time label. playButton copies the
 * text and previousButton exports it. onDestroy stops polling before it releases the player.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.base.TxtResultBaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtResultAudioBinding
import org.jetbrains.anko.startActivity
import java.io.File

class TxtResultAudioActivity : TxtResultBaseActivity() {

    companion object {

        fun launch(context: Context, path: String) {
            context.startActivity<TxtResultAudioActivity>("path" to path)
        }

    }

    private lateinit var binding: ActivityTxtResultAudioBinding
    /**
     * Stays null when the record's file is missing, and is set back to null in onDestroy.
     * onPlayClicked checks it before any use.
     */
    private var player: MediaPlayer? = null
    /**
     * True while the user drags the seek bar.
     */
    private var seeking = false

    private val progressHandler = object : Handler(Looper.getMainLooper()) {

        fun scheduleProgress() {
            // Posts message 102 after 100 ms. handleMessage posts it again while playback
            // continues, which forms the polling loop.
            sendEmptyMessageDelayed(102, 100)
        }

        fun stopProgress() {
            removeMessages(102)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Messages are only scheduled after onPlayClicked has checked the player, and they are
            // removed in onDestroy before the player is cleared.
            if (player!!.isPlaying) {
                if (!seeking) {
                    player!!.currentPosition.apply {
                        binding.seekBar.progress = this
                        binding.secondTextView.text = MediaUtils.r(this)
                    }
                }
                scheduleProgress()
            } else {
                // When playback has ended, the icon is reset and the loop stops because nothing is
                // rescheduled.
                binding.nextButton.setImageResource(R.mipmap.audio_play)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityTxtResultAudioBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override val editText: EditText get() {
        return binding.etContent
    }

    override val topBarLayout: QMUITopBarLayout get() {
        return binding.topBar
    }

    override fun init() {
        if (loadRecord()) {
            return
        }

        binding.topBar.setTitle("详情")
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackClicked(it) }
        binding.etContent.setText(mRecordModel.text)

        // When save is not 1, the text is copied into content and updateRecord is called.
        if (mRecordModel.save != 1) {
            mRecordModel.content = mRecordModel.text
            updateRecord()
        }

        binding.playButton.setOnClickListener { onCopyClicked(it) }
        binding.previousButton.setOnClickListener { onExportClicked(it) }

        // A missing file leaves player null, so onPlayClicked shows 媒体已被删除.
        if (File(mRecordModel.path).exists()) {
            preparePlayer()
        }

        binding.nextButton.setOnClickListener { onPlayClicked(it) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.secondTextView.text = MediaUtils.r(progress)
                // Only a drag moves the player. Progress set by the handler happens while seeking
                // is false, so it never triggers seekTo.
                if (seeking) {
                    player?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
            }
        })
    }

    private fun preparePlayer() {
        player = MediaPlayer().apply {
            setDataSource(mRecordModel.path)
            setOnPreparedListener { onPrepared(it) }
            // prepare() runs synchronously on the main thread that calls it.
            prepare()
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        // The seek bar's range is 0 to the duration in milliseconds, so its progress values can be
        // passed straight to seekTo.
        binding.seekBar.max = player.duration
        binding.secondTextView.setText(R.string.time_zero)
        binding.firstTextView.text = MediaUtils.r(player.duration)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCopyClicked(view: View) {
        copyText(false)
    }

    private fun onExportClicked(view: View) {
        exportText()
    }

    private fun onPlayClicked(view: View) {
        if (player == null) {
            showTip(binding.topBar, "媒体已被删除")
            return
        }

        // Pausing also cancels polling. Starting swaps the icon to pause and starts the 100 ms
        // loop.
        if (player!!.isPlaying) {
            binding.nextButton.setImageResource(R.mipmap.audio_play)
            player!!.pause()
            progressHandler.stopProgress()
        } else {
            binding.nextButton.setImageResource(R.mipmap.audio_pause)
            player!!.start()
            progressHandler.scheduleProgress()
        }
    }

    override fun onDestroy() {
        // Polling is removed first so that handleMessage cannot run against a released or null
        // player.
        progressHandler.stopProgress()
        player?.release()
        player = null
        super.onDestroy()
    }

}

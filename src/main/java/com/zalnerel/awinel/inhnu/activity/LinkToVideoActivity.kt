/*
 * Screen where a logged-in user pastes or types text, picks a platform tab, and has the last link
 * found in that text handed to a VideoExtractHelper. The extract button stores the link in url and
 * calls onContentReady, which posts extractVideo(url, selectedTab) onto the top bar. The helper
 * reports back through onDownloaded, which branches on the media type of the saved file. The tab
 * listener keeps selectedTab current, and init must run before onResume and onStop because those
 * use the extractor that init creates.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zalnerel.awinel.inhnu.R
import com.doris.media.picker.utils.MediaUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.base.BaseFFmpegActivity
import com.zalnerel.awinel.inhnu.base.VideoExtractHelper
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtLinkBinding
import com.zalnerel.awinel.inhnu.entity.TabEntity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import com.zalnerel.awinel.inhnu.util.EventTracker
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Implements DownloadCallback so that onDownloaded receives the saved file path; the activity
 * registers itself as the listener in init.
 */
class LinkToVideoActivity : BaseFFmpegActivity(), VideoExtractHelper.DownloadCallback {
    private lateinit var binding: ActivityTxtLinkBinding
    private lateinit var extractor: VideoExtractHelper
    /**
     * An empty url means nothing has been parsed yet, and onContentReady then returns without
     * extracting.
     */
    private  var url  =""
    /**
     * Follows the order of tabList in init (0 for the first tab through 3 for the fourth) and is
     * passed as the second argument to extractVideo.
     */
    private var selectedTab = 0

    companion object {
        /**
         * A user who is not logged in is sent to the login screen instead, and this screen is not
         * opened on that call.
         */
        fun start(context: Context) {
            val userManager = UserManager.getInstance()
            if (!userManager.isLoggedIn()) {
                LoginIndexActivity.launch(context, false)
            }else {
                context.startActivity<LinkToVideoActivity>()
            }

        }
    }

    override fun createContentView(): View {
        binding = ActivityTxtLinkBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }



    override fun onContentReady() {
        super.onContentReady()

        if (url.isEmpty()) {
            return
        }
        // Posting defers the extraction to the top bar's message queue instead of running it
        // inside the caller, which is usually the extract button's click handler.
        binding.topBar.post {
            extractor.extractVideo(url,selectedTab)

        }
    }

    override fun onDownloaded(savePath: String) {
        // Runs in lifecycleScope, so this UI work is cancelled if the activity is destroyed.
        lifecycleScope.launch {

            EventTracker.trackEvent("funcLinkToVideo")

            // Only type 0 shows the no-audio tip and only type 1 opens the preview screen with the
            // saved path; any other value shows the error tip.
            val mediaType = MediaUtils.getMediaType(savePath)
            when (mediaType) {
                0 -> {
                    showTip(binding.topBar, "检测到该视频不存在音频")
                }

                1 -> {

                    VideoPreviewSaveActivity.start(mContext, savePath)

                }

                else -> {
                    showErrorTip(binding.topBar, "未检测到音视频文件")
                }
            }

        }

    }

    override fun init() {

        binding.topBar.setTitle("链接提取视频")

        val backButton = binding.topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            // Ignore repeated clicks within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            // With a last click at 1000 ms, a click at 1150 ms gives 150 and is dropped, while one
            // at 1250 ms gives 250 and finishes the screen; a Checkable view would pass every
            // time.
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                ClickTimeUtil.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        binding.topBar.addRightTextButton("提取记录",
            R.id.topbar_right_button).apply {
            setTextColor(ContextCompat.getColor(mContext, R.color.black))
            setTextSize(14f)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickTimeUtil.getLastClickTime(this) > 200L || this is Checkable) {
                    ClickTimeUtil.setLastClickTime(this, currentTimeMillis)
                    LinkVideoHistoryActivity.start(mContext)
                }
            }
        }

        binding.topBar.setBackgroundAlpha(0)

        // The paste button is visible unless the App reports that paste is hidden.
        if (!App.getInstance().isPasteHidden()) {
            binding.qtvPaste.visibility = View.VISIBLE
        } else {
            binding.qtvPaste.visibility = View.GONE
        }

        binding.editText.setLinkTextColor(Color.parseColor("#5B9BF0"))


        val pasteView = binding.qtvPaste
        pasteView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(pasteView) > 200L || pasteView is Checkable) {
                ClickTimeUtil.setLastClickTime(pasteView, currentTimeMillis)
                val allText = App.getInstance().getClipboardText()
                // A null or empty clipboard only shows a tip; otherwise the text is appended to
                // what is already typed, not replacing it.
                if (allText.isNullOrEmpty()) {
                    showTip(binding.topBar, "无可粘贴内容")
                }else {
                    binding.editText.append(allText)
                }
            }
        }

        val clearView = binding.firstTextView
        clearView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(clearView) > 200L || clearView is Checkable) {
                ClickTimeUtil.setLastClickTime(clearView, currentTimeMillis)
                binding.editText.setText("")
            }
        }

        // The order of these entries fixes which index each tab sends as selectedTab.
        val tabList = arrayListOf<CustomTabEntity>(
            TabEntity("抖音"),
            TabEntity("哔哩哔哩"),
            TabEntity("小红书"),
            TabEntity("快手")
        )
        binding.tabLayout.setTabData(tabList)

        // Selecting a tab updates both the visible tab and selectedTab; reselecting the current
        // tab does nothing.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                binding.tabLayout.currentTab = position
                selectedTab = position
            }

            override fun onTabReselect(position: Int) {

            }

        })

        // The extractor is created here, and onResume and onStop call it.
        extractor = VideoExtractHelper(mActivity)
        extractor.setDownloadListener(this)




        val extractView = binding.thirdTextView
        extractView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(extractView) > 200L || extractView is Checkable) {
                ClickTimeUtil.setLastClickTime(extractView, currentTimeMillis)
                val inputText = binding.editText.text.toString()
                if (inputText.isEmpty()) {
                    showTip(binding.topBar, "请先输入视频链接")
                } else {

                    // The field is set again with its own text and the cursor is moved to the end
                    // before its URL spans are read.
                    binding.editText.setText(inputText)
                    binding.editText.setSelection(inputText.length)

                    val urls =
                        binding.editText.urls
                    if (urls.isNullOrEmpty()) {
                        showTip(binding.topBar, "未解析到视频链接")
                    } else {
                        // When several links are found, the last one wins; for example, with three
                        // links, index 2 is used.
                        url = urls[urls.count() -1].url
                        onContentReady()
                    }
                }
            }

        }

    }


    override fun onResume() {
        // Audio is muted on every resume and restored on every stop, so the two calls pair up
        // across the visible lifetime.
        extractor.muteAudio()
        super.onResume()
    }

    override fun onStop() {
        extractor.restoreVolume()
        super.onStop()
    }

}

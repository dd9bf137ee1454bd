/*
 * Home screen fragment whose buttons start the app's text extraction features and whose tab pager
 * lists records by type. A single media picker launcher serves video, picture and audio picks, and
 * its result callback tells them apart by request code (1, 2, 3); a separate launcher handles
 * camera capture. Both launchers are registered in onAttach, before any click or lazy load can use
 * them, while initViews creates the ExtractText helper that the audio path needs. For audio, the
 * picked file is stored in mMedia and handed to ExtractText, and this fragment, set as its
 * listener, then receives onStarted and onFinished, which transcribe the file and either show a
 * no-text dialog or count the use and open the result screen.
 */
package com.zalnerel.awinel.inhnu.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.permission.PermissionHelper
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.LinkToVideoActivity
import com.zalnerel.awinel.inhnu.activity.TxtLinkActivity
import com.zalnerel.awinel.inhnu.activity.TxtPictureActivity
import com.zalnerel.awinel.inhnu.activity.TxtResultAudioActivity
import com.zalnerel.awinel.inhnu.activity.TxtVideoActivity
import com.zalnerel.awinel.inhnu.ad.AdFragment
import com.zalnerel.awinel.inhnu.adapter.FragmentAdapter
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.base.BaseFragment
import com.zalnerel.awinel.inhnu.base.ExtractText
import com.zalnerel.awinel.inhnu.databinding.DialogPictureBinding
import com.zalnerel.awinel.inhnu.databinding.FragmentHomeBinding
import com.zalnerel.awinel.inhnu.util.CameraUtils
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import com.zalnerel.awinel.inhnu.util.EventTracker
import com.zalnerel.awinel.inhnu.util.SpUtils
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : AdFragment(), ExtractText.Listener {

    /**
     * Shared picker launcher; the request code put on each MediaPickerParameter is echoed back in
     * the result and picks the branch in the onAttach callback.
     */
    private lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>

    /**
     * Camera launcher whose result carries no path; the callback reads the capture path from
     * CameraUtils instead.
     */
    private lateinit var mPhotograph: ActivityResultLauncher<Intent>

    private lateinit var mBinding: FragmentHomeBinding
    /**
     * Set only by the audio branch (request code 3) of the picker callback, and read by both
     * listener callbacks.
     */
    private lateinit var mMedia: MediaModel
    private lateinit var mExtractText:ExtractText
    private lateinit var mSpUtils: SpUtils
    /**
     * Key in the "VipSp" preferences holding how many audio extractions produced text.
     */
    private val countKey = "TxtAudio"

    /**
     * Bottom sheet with three choices: contentText only closes the sheet, titleText opens the
     * picker with request code 2, and buttonText asks for permissions before starting the camera.
     */
    private fun showPickerDialog() {
        val optionDialog =
            Dialog(mContext, R.style.CustomBottomSheetDialog)
        val optionalBottom = DialogPictureBinding.inflate(LayoutInflater.from(mContext))
        optionalBottom.contentText.setOnClickListener { optionDialog.dismiss() }
        optionalBottom.titleText.setOnClickListener {
            optionDialog.dismiss()
            mPickerMedia.launch(MediaPickerParameter().requestCode(2))
        }
        optionalBottom.buttonText.setOnClickListener {
            optionDialog.dismiss()
            PermissionHelper.requestPermissions(
                this,
                "用于保存文件到本地。",
                object : PermissionHelper.Callback {
                    override fun onDenied() {
                        super.onDenied()
                    }

                    override fun onGranted() {
                        // Runs only once both CAMERA and WRITE_EXTERNAL_STORAGE are granted; the
                        // capture result arrives in the mPhotograph callback.
                        mPhotograph.launch(CameraUtils.createCaptureIntent(mContext))
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        optionDialog.setContentView(optionalBottom.root)
        // The window settings make the sheet span the full width, wrap its height and sit at the
        // bottom of the screen.
        optionDialog.window?.setWindowAnimations(R.style.CustomBottomSheetDialogAnimation)
        optionDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        optionDialog.window?.setGravity(Gravity.BOTTOM)
        optionDialog.show()
    }

    override fun createContentView(): View {
        mBinding = FragmentHomeBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun initViews() {
        mBinding.topBar.setTitle("首页")
        mBinding.topBar.setBackgroundAlpha(0)
        // Clicks within 200 ms of the previous one are ignored, except on checkable views
        val linkView = mBinding.iconImage2
        linkView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a previous click at 1000 ms and a new one at 1150 ms give a gap of 150,
            // which is not over 200, so the second click does nothing.
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(linkView) > 200L || linkView is Checkable) {
                ClickTimeUtil.setLastClickTime(linkView, currentTimeMillis)
                startActivity<TxtLinkActivity>()
            }
        }
        val videoView = mBinding.iconImage5
        videoView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(videoView) > 200L || videoView is Checkable) {
                ClickTimeUtil.setLastClickTime(videoView, currentTimeMillis)
                mPickerMedia.launch(MediaPickerParameter().video().spanCount(1).requestCode(1))
            }
        }
        val pictureView = mBinding.iconImage4
        pictureView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(pictureView) > 200L || pictureView is Checkable) {
                ClickTimeUtil.setLastClickTime(pictureView, currentTimeMillis)
                showPickerDialog()
            }
        }
        // The cast throws ClassCastException if the host activity is not a BaseActivity, so this
        // fragment must live in one.
        mExtractText = ExtractText(mActivity as BaseActivity, mBinding.topBar)
        mExtractText.setListener(this)
        mSpUtils = SpUtils(mContext, "VipSp")
        val audioView = mBinding.iconImage1
        audioView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(audioView) > 200L || audioView is Checkable) {
                ClickTimeUtil.setLastClickTime(audioView, currentTimeMillis)
                extractAudio("funcExtractAudio")
            }
        }

        val linkToVideoView = mBinding.iconImage3
        linkToVideoView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(linkToVideoView) > 200L || linkToVideoView is Checkable) {
                ClickTimeUtil.setLastClickTime(linkToVideoView, currentTimeMillis)
                LinkToVideoActivity.start(mContext)
            }
        }

        // Pages are paired with the labels below by index, so both lists must stay the same length
        // and in the same order; the first page is built without an argument, the others with "0"
        // to "3".
        val tabFragments = arrayListOf<BaseFragment>(
            RecordItemFragment.newInstance(),
            RecordItemFragment.newInstance("0"),
            RecordItemFragment.newInstance("1"),
            RecordItemFragment.newInstance("2"),
            RecordItemFragment.newInstance("3"),
        )

        val links = arrayListOf(
            "　全部　",
            "链接提取",
            "视频提取",
            "图片提取",
            "文字提取"
        )
        mBinding.viewPager.adapter = FragmentAdapter(childFragmentManager, tabFragments, links)

        mBinding.slidingTabLayout.setViewPager(mBinding.viewPager)
        // Posting defers the call until the tab layout has been laid out, so the first tab is
        // marked selected once its views exist.
        mBinding.slidingTabLayout.post {
            mBinding.slidingTabLayout.onPageSelected(0)

        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because launchers have to be registered before the
        // fragment is created; launching an unregistered one later would fail.
        mPickerMedia =
            registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
                if (result.isPicker) {
                    when (result.requestCode) {
                        1 -> {
                            TxtVideoActivity.start(
                                mContext,
                                result.first
                            )
                        }
                        2 -> {
                            TxtPictureActivity.launch(
                                mContext,
                                result.firstPath
                            )
                        }
                        3 -> {
                            EventTracker.trackEvent("funcExtractAudio")
                            mMedia = result.first
                            // The record is loaded or created for the picked audio path;
                            // transcription happens later in onStarted, which reads the same
                            // mMedia.
                            mExtractText.loadOrCreateRecord(mMedia.path, 3)
                        }
                    }
                }
            }
        mPhotograph = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                // A cancelled or failed capture opens nothing; only RESULT_OK sends the captured
                // path to the picture screen.
                if (it.resultCode == Activity.RESULT_OK) {
                    TxtPictureActivity.launch(
                        mContext,
                        CameraUtils.getPath()
                    )
                }
            }
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Posting to the top bar delays the audio picker until the view's message queue runs, and
        // the request code 3 sends the result to the audio branch.
        mBinding.topBar.post(){
            mPickerMedia.launch(MediaPickerParameter().audio().spanCount(1).requestCode(3))
        }
    }

    override fun onStarted() {
        // Uses the path and duration of the audio chosen in the request code 3 branch, so it
        // relies on mMedia having been set there.
        mExtractText.transcribeAudio(mMedia.path, mMedia.duration)
    }

    override fun onFinished() {
        // Empty transcription text shows the no-text dialog and leaves the counter unchanged;
        // otherwise the count goes up by one, for example from a stored 4 to 5, before the result
        // screen opens for the same path.
        if (mExtractText.requireRecordModel().text.isEmpty()) {
            mExtractText.showNoTextDialog()
        } else {
            val count = mSpUtils.getInt(countKey, 0) + 1
            mSpUtils.putInt(countKey, count)
            TxtResultAudioActivity.launch(mContext, mMedia.path)
        }
    }

}

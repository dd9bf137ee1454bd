/*
 * Shows the picture named by the path extra and turns it into text. Glide loads the bitmap into
 * the region view, and a task posted once content is ready calls extractImage. If the load has not
 * ended by then, the two flags make the Glide callback repeat the call. extractImage saves the
 * bitmap as a JPG and hands that path to ExtractText. As its listener, this activity then gets
 * onStarted, which runs recognition, and onFinished, which either shows a no-text dialog or counts
 * the use and opens the result screen.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.base.ExtractText
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtPictureBinding
import com.zalnerel.awinel.inhnu.util.EventTracker
import com.zalnerel.awinel.inhnu.util.ImageSaver
import com.zalnerel.awinel.inhnu.util.SpUtils
import org.jetbrains.anko.startActivity

class TxtPictureActivity : AdActivity(), ExtractText.Listener {

    private val tag = "TxtPicture"

    private lateinit var binding: ActivityTxtPictureBinding

    private lateinit var path: String
    private lateinit var regionPath: String
    private lateinit var extractText: ExtractText
    private lateinit var spUtils: SpUtils
    // Set once the picture's load has ended; an extraction asked for before then waits for it.
    private var imageLoaded = false
    /**
     * Set by extractImage when it is called before the load ended, so that the Glide callback
     * calls it again.
     */
    private var extractWhenLoaded = false

    companion object {

        fun launch(context: Context, path: String) {
            context.startActivity<TxtPictureActivity>("path" to path)
        }

    }

    override fun createContentView(): View {
        binding = ActivityTxtPictureBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun onContentReady() {
        super.onContentReady()

        // Posting delays extraction until after this pass. If the Glide load has not delivered
        // yet, extractImage waits for it.
        binding.topBar.post {
            runImageExtract()
        }
    }

    override fun init() {
        // A missing or empty path closes the screen before any view is wired.
        path = intent.getStringExtra("path") ?: ""
        if (path.isEmpty()) {
            finish()
            return
        }

        binding.topBar.setTitle("图片转文字")
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackClicked(it) }
        // Both success and failure mark the load as ended. On failure the bitmap stays unset, so a
        // waiting extraction reaches the 提取失败 tip.
        Glide.with(mContext).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.regionView.bitmap = resource
                imageLoaded = true
                if (extractWhenLoaded) extractImage()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageLoaded = true
                if (extractWhenLoaded) extractImage()
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
        binding.backButton.setOnClickListener { onRotateClicked(it) }
        extractText = ExtractText(mActivity, binding.topBar)
        extractText.setListener(this)
        spUtils = SpUtils(mContext, "VipSp")
        // Taps on the image are debounced at 200 ms before they reach handleExtract.
        binding.imageView.setOnClickListener(ClickDebounceListener(binding.imageView, 200, this))
    }

    // 供 ClickDebounceListener 调用父类方法
    fun handleExtract(eventType: String) {
        // Lets ClickDebounceListener reach startFunction, which is not visible to it.
        startFunction(eventType)
    }

    private fun runImageExtract() {
        EventTracker.trackEvent("funcExtractImage")
        extractImage()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRotateClicked(view: View) {
        binding.regionView.rotateBitmap()
    }

    private fun extractImage() {
        val bitmap = binding.regionView.bitmap
        // Before the load ends with no bitmap, the flag is set and the call returns. After the
        // load, it is cleared, so a later callback does not run extraction twice.
        extractWhenLoaded = bitmap == null && !imageLoaded
        if (extractWhenLoaded) return
        if (bitmap == null) {
            showTip(binding.topBar, "提取失败")
            return
        }

        // onStarted and onFinished read this lateinit field, so they rely on this assignment
        // having run first.
        regionPath = ImageSaver.saveBitmapJPG(mContext, bitmap)
        extractText.loadOrCreateRecord(regionPath, 2)
    }

    override fun onStarted() {
        extractText.recognizeImage(regionPath)
    }

    override fun onFinished() {
        // With no recognized text, the dialog is shown and the screen stays open.
        if (extractText.requireRecordModel().text.isEmpty()) {
            extractText.showNoTextDialog()
            return
        }

        // Counts finished extractions under the key "TxtPicture" in the "VipSp" store; for
        // example, 3 becomes 4.
        val i = spUtils.getInt(tag, 0) + 1
        spUtils.putInt(tag, i)

        TxtResultActivity.launch(mContext, regionPath)
        // Closing here means that going back from the result does not return to this screen.
        finish()
    }
}

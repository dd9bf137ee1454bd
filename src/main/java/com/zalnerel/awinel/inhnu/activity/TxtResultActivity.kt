/*
 * Shows a recognized text record in an editable field with copy and export actions. The base class
 * provides record loading, copying and exporting, and it reaches this screen's field and top bar
 * through the two overridden properties.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.base.TxtResultBaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtResultBinding
import org.jetbrains.anko.startActivity

class TxtResultActivity : TxtResultBaseActivity() {

    companion object {

        fun launch(context: Context, path: String) {
            context.startActivity<TxtResultActivity>("path" to path)
        }

    }

    private lateinit var binding: ActivityTxtResultBinding

    override fun createContentView(): View {
        binding = ActivityTxtResultBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override val editText: EditText get() {
        return binding.etContent
    }

    override val topBarLayout: QMUITopBarLayout get() {
        return binding.topBar
    }

    override fun init() {
        // When loadRecord returns true, setup stops here and the title, buttons and text are never
        // set.
        if (loadRecord()) {
            return
        }

        binding.topBar.setTitle("详情")
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackClicked(it) }
        // Adds a 导出 action to the top bar.
        val itemExport = binding.topBar.addRightTextButton("导出", R.id.topbar_right_button)
        itemExport.setOnClickListener { onExportClicked(it) }

        // mRecordModel is read only after loadRecord has returned false.
        binding.etContent.setText(mRecordModel.text)
        binding.actionButton.setOnClickListener { onCopyClicked(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCopyClicked(view: View) {
        copyText()
    }

    private fun onExportClicked(view: View) {
        exportText()
    }

}

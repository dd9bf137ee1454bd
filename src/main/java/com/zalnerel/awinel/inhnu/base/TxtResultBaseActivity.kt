/*
 * Gives text-result screens a shared record lifecycle. loadRecord finds the stored
 * ToTextRecordModel by the "path" intent extra, and it must succeed before copyText or exportText
 * touch mRecordModel. Copying puts the edited text on the clipboard and, when show is true, also
 * stores that text in the record. Exporting gives the record a .txt path once, then writes the
 * text on a background thread after the storage permission is granted, and reports the result on
 * the UI thread.
 */
package com.zalnerel.awinel.inhnu.base

import android.Manifest
import android.os.Environment
import android.widget.EditText
import com.doris.media.picker.utils.permission.PermissionHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import com.zalnerel.awinel.inhnu.util.FileUtils
import kotlin.concurrent.thread
import org.litepal.LitePal
import com.zalnerel.awinel.inhnu.R

abstract class TxtResultBaseActivity : AdActivity() {

    /**
     * Set only by a successful loadRecord; any access before that throws, because the property is
     * lateinit.
     */
    protected lateinit var mRecordModel: ToTextRecordModel

    protected abstract val topBarLayout: QMUITopBarLayout

    protected abstract val editText: EditText

    /**
     * Returns true when the activity has been finished because the extra is absent or no row
     * matches, so callers should stop setup; false means mRecordModel is now set.
     */
    protected fun loadRecord(): Boolean {
        val path = intent.getStringExtra("path")
        if (path == null) {
            finish()
            return true
        }
        val toTextRecordModel =
            LitePal.where("path=?", path).findFirst(ToTextRecordModel::class.java)
        if (toTextRecordModel == null) {
            finish()
            return true
        }
        mRecordModel = toTextRecordModel
        return false
    }

    /**
     * Marks the record as saved and refreshes its timestamp, matching the row by id so the
     * existing row is updated rather than a second one inserted.
     */
    protected fun updateRecord() {
        mRecordModel.save = 1
        mRecordModel.time = System.currentTimeMillis()
        mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
    }

    /**
     * With show false only the clipboard changes; the record and the database stay as they were.
     */
    protected fun copyText(show: Boolean = true) {
        val content = editText.text.toString()
        if (content.isEmpty()) {
            showTip(topBarLayout, "无可复制内容")
            return
        }
        App.getInstance().copyToClipboard(content)
        if (show) {
            mRecordModel.content = content
            updateRecord()
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("内容已复制！\n文案已保存，可在提取记录中查看！")
                .addAction("确定") { dialog, _ -> dialog.dismiss() }.show()
        }
    }

    protected fun exportText() {
        val content = editText.text.toString()
        if (content.isEmpty()) {
            showTip(topBarLayout, "无可导出内容")
            return
        }
        // The document path is chosen only on the first export and saved at once, so later exports
        // overwrite the same file.
        if (mRecordModel.docPath.isEmpty()) {
            mRecordModel.docPath =
                App.getInstance().getDocumentDir() + "/" + FileUtils.generateFileName() + ".txt"
            mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
        }
        saveTxt(content)
    }

    private fun saveTxt(content: String) {
        PermissionHelper.requestPermissions(this, "用于保存文件到本地。", object : PermissionHelper.Callback {

            override fun onGranted() {
                // The file write runs off the main thread, so the result dialog has to go back
                // through runOnUiThread.
                thread {
                    val result = FileUtils.writeText(mRecordModel.docPath, content)
                    runOnUiThread { showSaveResult(result, this@TxtResultBaseActivity) }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun showSaveResult(result: Boolean, that: TxtResultBaseActivity) {
        val message = if (result) {
            // The shown path joins the public Documents folder name, the app name and the file
            // name taken from docPath with its leading slash, e.g. a docPath ending in /abc.txt
            // gives Documents/<app name>/abc.txt.
            val path =
                Environment.DIRECTORY_DOCUMENTS + "/" + that.getString(R.string.app_name) + that.mRecordModel.docPath.substring(
                    that.mRecordModel.docPath.lastIndexOf("/")
                )
            "文档保存路径：\n$path"
        } else {
            "保存失败！"
        }
        QMUIDialog.MessageDialogBuilder(that.mContext)
            .setMessage(message)
            .addAction("确定") { dialog, _ -> dialog.dismiss() }.show()
    }
}

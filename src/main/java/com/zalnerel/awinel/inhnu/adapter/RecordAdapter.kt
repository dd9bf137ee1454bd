/*
 * Lists text-extraction records and handles the actions on each row: copying the text, exporting
 * it to a .txt document, deleting the record and opening a result screen. Child clicks and row
 * clicks are wired once in init. Export asks for storage write permission first, then writes the
 * file on a background thread and reports the outcome in a dialog on the UI thread. Records are
 * persisted through saveOrUpdate keyed on their id, both when a document path is assigned and when
 * a record is deleted.
 */
package com.zalnerel.awinel.inhnu.adapter

import android.os.Environment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.utils.permission.PermissionHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.TxtResultActivity
import com.zalnerel.awinel.inhnu.activity.TxtResultAudioActivity
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import com.zalnerel.awinel.inhnu.util.FileUtils
import org.jetbrains.anko.runOnUiThread
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

class RecordAdapter(private val mListener: OnCopyListener) : BaseQuickAdapter<ToTextRecordModel, BaseViewHolder>(R.layout.item_record) {
    init {
        addChildClickViewIds(R.id.tv_delete, R.id.tv_copy, R.id.tv_export)
        // 添加全部子view点击监听事件并设置子回调
        setOnItemChildClickListener { adapter, view, position ->
            val item = getItem(position)
            when (view.id) {
                R.id.tv_copy -> {
                    // Copies the record's text field, not the content shown in the row, then tells
                    // the owner through OnCopyListener.
                    App.getInstance().copyToClipboard(item.text)
                    mListener.onCopied()
                }
                R.id.tv_export -> {
                    // The adapter's context is cast to BaseActivity for the permission request,
                    // and export runs only from the granted callback.
                    PermissionHelper.requestPermissions(this.context as BaseActivity, "用于保存文件到本地。", object : PermissionHelper.Callback {
                        override fun onGranted() {
                            export(item)
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE")


                }
                R.id.tv_delete -> {
                    // 删除记录
                    QMUIDialog.MessageDialogBuilder(this.context).run {
                        setMessage("确定删除此条记录吗？")
                        addAction("取消") { dialogInterface, i ->
                            dialogInterface.dismiss()
                        }
                        addAction("确定") { dialogInterface, i ->
                            dialogInterface.dismiss()
                            // Deletion clears the save flag and updates the row by id instead of
                            // removing it from storage, then drops the item from the list.
                            item.save = 0
                            item.saveOrUpdate("id=?", item.id.toString())
                            this@RecordAdapter.remove(item)
                        }
                        show()
                    }

                }
            }


        }
        // 点击条目打开对应的结果页
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // Types 0 and 2 open the text result screen and types 1 and 3 open the audio result
            // screen; any other type does nothing.
            when {
                item.type == 0 || item.type == 2 -> TxtResultActivity.launch(this.context, item.path)
                item.type == 1 || item.type == 3 -> TxtResultAudioActivity.launch(this.context, item.path)
            }
        }
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


    /**
     * 1，若已存在历史文档，则直接复写
     * 2，未存在则先生成新的文档路径并保存
     */

    private fun export(item: ToTextRecordModel) {
        // The path is generated and stored only once, so later exports of the same record
        // overwrite the same file.
        if (item.docPath.isEmpty()) {
            item.docPath = App.getInstance().getDocumentDir() + "/" + FileUtils.generateFileName() + ".txt"
            item.saveOrUpdate("id=?", item.id.toString())
        }

        thread {
            // Writes the content, or falls back to the text when the content is empty.
            val saveResult = FileUtils.writeText(item.docPath, item.content.let {
                if (it.isEmpty())
                    item.text
                else
                    it
            })
            this@RecordAdapter.context.runOnUiThread {
                val t = if (saveResult) {
                    val appName = this@RecordAdapter.context.getString(R.string.app_name)
                    // The substring from the last slash keeps the slash, so a docPath ending in
                    // /abc.txt is shown as Documents/<app name>/abc.txt.
                    val docPathStr = Environment.DIRECTORY_DOCUMENTS + "/" + appName + item.docPath.substring(item.docPath.lastIndexOf("/"))
                    "文档保存路径：\n$docPathStr"
                } else {
                    "保存失败！"
                }
                val dialog = QMUIDialog.MessageDialogBuilder(this@RecordAdapter.context)
                dialog.run {
                    setMessage(t)
                    addAction("确定") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    show()
                }

            }
        }

    }

    interface OnCopyListener {
        fun onCopied()
    }

    override fun convert(helper: BaseViewHolder, item: ToTextRecordModel) {
        helper.setText(R.id.tv_type, getTypeLabel(item.type))
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_create_time, dateFormat.format(Date(item.time)))
    }


    /**
     * Any type other than 0, 1 or 2 is labelled as audio extraction.
     */
    private fun getTypeLabel(type: Int): String {

        return when (type) {
            0 -> "链接提取文字"
            1 -> "视频提取文字"
            2 -> "图片提取文字"
            else -> "音频提取文字"
        }
    }

}

/*
 * Lists the stored LinkVideoHistoryModel records from LitePal in a two-column grid, newest time
 * first, and lets the user play, select and delete them. init sets up the top bar, the adapter and
 * every listener. Checkbox clicks and textView2, which acts as select-all, change the adapter's
 * selected positions, and each of those paths ends in updateDeleteVisibility, so tvDelete tracks
 * the selection. Deleting needs TipsDialog confirmation: rows are removed from the database, and
 * then the list is reloaded from LitePal or the row is dropped from the adapter.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.adapter.LinkVideoHistoryAdapter
import com.zalnerel.awinel.inhnu.databinding.ActivityLinkVideoHistoryBinding
import com.zalnerel.awinel.inhnu.dialog.TipsDialog
import com.zalnerel.awinel.inhnu.entity.GridSpaceItemDecoration
import com.zalnerel.awinel.inhnu.entity.LinkVideoHistoryModel
import java.io.File
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class LinkVideoHistoryActivity : AdActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity<LinkVideoHistoryActivity>()
        }
    }
    /**
     * It is internal so that DebouncedEditClickListener can reach it, and it is assigned in init.
     */
    internal lateinit var mAdapter:LinkVideoHistoryAdapter
    /**
     * init reads this field, so createContentView must have run first.
     */
    internal lateinit var mBinding:ActivityLinkVideoHistoryBinding
    /**
     * Each item tap sets this field, and the missing-file dialog's delete callback reads it later.
     */
    lateinit var model:LinkVideoHistoryModel
    override fun createContentView(): View {
        // Inflate view binding
        mBinding = ActivityLinkVideoHistoryBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        mBinding.topBar.setTitle("提取记录")
        val backButton = mBinding.topBar.addLeftBackImageButton()
        backButton.setOnClickListener(DebouncedClickListener(
            backButton,
            200,
            this
        ))
        val editButton = mBinding.topBar.addRightTextButton("编辑", R.id.topbar_right_button)
        editButton.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        editButton.textSize = 14f
        editButton.setOnClickListener(DebouncedEditClickListener(
            editButton,
            200,
            this,
            editButton
        ))
        mAdapter = LinkVideoHistoryAdapter()
        mAdapter.setEmptyView(createEmptyView())

        mAdapter.addChildClickViewIds(R.id.checkbox)
        // After a toggle, the selection count is compared with the item count. With 3 of 5
        // selected, the select-all label shows and textView2 is unselected. With 5 of 5, the
        // cancel label shows and textView2 is selected.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.checkbox) {
                mAdapter.toggleSelection(i)
                val selectedItemCount = mAdapter.getSelectedPositions().size
                if (selectedItemCount < mAdapter.data.size){
                    mBinding.textView2.text = "全选"
                    mBinding.textView2.isSelected = false
                }
                else{
                    mBinding.textView2.text = "取消全选"
                    mBinding.textView2.isSelected = true
                }
                updateDeleteVisibility()
            }
        }
        // The file plays if it still exists on disk. Otherwise the user may drop the record, which
        // removes position i from the adapter and the row with model.id from the database.
        mAdapter.setOnItemClickListener { _, _, i ->
            model = mAdapter.getItem(i)
            if (File(model.videoLocalPath).exists()) {
                SimplePlayerActivity.start(mContext, model.fileName, model.videoLocalPath)
            } else {
                TipsDialog.show(mContext, content = "文件已被删除，是否删除该条记录？", rightText = "删除记录", rightColor = R.color.warning_red, listener = object : TipsDialog.TipsDialogListener {
                    override fun onRightClick(tipsDialog: TipsDialog) {
                        mAdapter.removeAt(i)
                        LitePal.delete(LinkVideoHistoryModel::class.java, model.id)
                    }
                })
            }
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(2, 15, 15))
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setList(LitePal.order("time desc").find(LinkVideoHistoryModel::class.java))
        updateDeleteVisibility()
        mBinding.tvDelete.setOnClickListener {
            TipsDialog.show(mContext, content = "确定删除选中记录吗？", rightText = "删除", rightColor = R.color.warning_red, listener = object : TipsDialog.TipsDialogListener {
                override fun onRightClick(tipsDialog: TipsDialog) {
                    if (mAdapter.data.isEmpty()){
                        val toast = Toast.makeText(this@LinkVideoHistoryActivity, "已全部删除", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    else{
                        showLoading("")
                        // The ids come from the selected positions in the old list. For that
                        // reason this loop must run before the reload on the next line replaces
                        // the data.
                        for (position in mAdapter.getSelectedPositions()) {
                            LitePal.delete(
                                LinkVideoHistoryModel::class.java,
                                mAdapter.getItem(position).id
                            )
                        }
                        mAdapter.setList(LitePal.order("time desc").find(LinkVideoHistoryModel::class.java))
                        // The selection is cleared after the reload, so the old positions no
                        // longer point into the new list, and tvDelete then hides.
                        mAdapter.getSelectedPositions().clear()
                        updateDeleteVisibility()
                        hideLoading()
                    }
                }
            })
        }
        mBinding.textView2.setOnClickListener {
            // isSelected holds the select-all state. Selecting marks positions 0 to size-1, so 4
            // items give 0..3. Deselecting empties the selected set.
            mBinding.textView2.isSelected = !mBinding.textView2.isSelected
            if (mBinding.textView2.isSelected){
                mBinding.textView2.text = "取消全选"
                mAdapter.setRangeSelected(0, mAdapter.data.size-1, mBinding.textView2.isSelected)
            }
            else{
                mBinding.textView2.text = "全选"
                mAdapter.getSelectedPositions().clear()
            }
            updateDeleteVisibility()
            // The current data is handed back to setList so that the rows redraw with the changed
            // selection.
            mAdapter.setList(mAdapter.data)
        }
    }
    /**
     * This builds the placeholder the adapter shows when it has no items: an image at full size
     * that scales down to fit, never up.
     */
    private fun createEmptyView(): View {
        val imageView = ImageView(mContext)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageResource(R.mipmap.list_empty) // 设置空布局图片
        return imageView
    }
    /**
     * tvDelete is visible only while at least one position is selected.
     */
    private fun updateDeleteVisibility() {
        mBinding.tvDelete.visibility = if (mAdapter.getSelectedPositions().isNotEmpty()) View.VISIBLE else View.GONE
    }
}

/*
 * Shows saved ToTextRecordModel rows from LitePal, newest first, optionally filtered by a type
 * string. newInstance stores the type in the arguments and onAttach reads it back. initViews
 * creates the adapter, and every onResume re-queries the database, so changes made on other
 * screens show up on return. The fragment is the adapter's copy listener and shows a tip after
 * each copy.
 */
package com.zalnerel.awinel.inhnu.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.adapter.RecordAdapter
import com.zalnerel.awinel.inhnu.base.BaseFragment
import com.zalnerel.awinel.inhnu.databinding.FragmentRecordItemBinding
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import org.litepal.LitePal

class RecordItemFragment : BaseFragment(), RecordAdapter.OnCopyListener {

    companion object Factory {
        /**
         * Putting type in the arguments Bundle lets Android restore it when it recreates the
         * fragment.
         */
        fun newInstance(type: String = ""): BaseFragment {
            val fragment = RecordItemFragment()
            fragment.arguments = Bundle().also { it.putString("type", type) }
            return fragment
        }
    }

    private lateinit var binding: FragmentRecordItemBinding
    private lateinit var adapter: RecordAdapter
    private var type: String = ""  // 记录类型，空字符串代表全部

    override fun createContentView(): View {
        binding = FragmentRecordItemBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun initViews() {
        adapter = RecordAdapter(this)
        // The image appears in place of the list whenever the record list is empty.
        adapter.setEmptyView(createEmptyView())
        binding.recordList.layoutManager = LinearLayoutManager(mContext)
        binding.recordList.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so type is set before onResume queries. A missing argument falls back
        // to "".
        type = arguments?.getString("type") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Skips loading until initViews has created the adapter.
        if (this::adapter.isInitialized) {
            loadRecords()
        }
    }

    private fun loadRecords() {
        // Both queries keep only rows with save "1", sorted by time descending. For example, type
        // "a" adds "and type=?" with "a" bound.
        val records = if (type.isEmpty()) {
            LitePal.where("save=?", "1")
                .order("time desc")
                .find(ToTextRecordModel::class.java)
        } else {
            LitePal.where("save=? and type=?", "1", type)
                .order("time desc")
                .find(ToTextRecordModel::class.java)
        }
        // Replaces the whole list rather than appending, so deleted rows disappear.
        adapter.setNewInstance(records)
    }

    private fun createEmptyView(): View {
        val contentView = ImageView(mContext)
        contentView.setImageResource(R.drawable.blank_page)
        contentView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Full width and 300 dp tall, converted to pixels for this context's screen density.
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(mContext, 300))
        return contentView
    }

    override fun onCopied() {
        showTip(binding.recordList, "内容已复制")
    }
}

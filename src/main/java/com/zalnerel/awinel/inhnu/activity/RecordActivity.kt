/*
 * Lists saved extraction records with a horizontal row of type tabs above them. init builds the
 * top bar, banner, the five-label tab adapter and the record adapter with its empty image, then
 * runs the first query. A tab tap reloads only when TypeAdapter accepts the new position.
 * loadRecords reads rows with save=1 from LitePal, newest time first, optionally filtered by type,
 * and replaces the list. Copy events from RecordAdapter come back through onCopied.
 */
package com.zalnerel.awinel.inhnu.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.adapter.RecordAdapter
import com.zalnerel.awinel.inhnu.adapter.TypeAdapter
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityRecordBinding
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel

import org.litepal.LitePal

class RecordActivity : AdActivity(),  RecordAdapter.OnCopyListener {

    private lateinit var binding: ActivityRecordBinding
    private lateinit var recordAdapter: RecordAdapter
    private lateinit var typeAdapter: TypeAdapter

    override fun createContentView(): View {
        binding= ActivityRecordBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * RecordAdapter calls this because the activity passes itself as the listener when the adapter
     * is built in init.
     */
    override fun onCopied() {
        showSuccessTip(binding.topBar,"内容已复制")
    }

    override fun init() {
        binding.topBar.setTitle("提取记录")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        loadBanner(binding.bannerLayout)
        typeAdapter = TypeAdapter()
        typeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The list is queried again only when updateCheckedPosition returns true.
                if (typeAdapter.updateCheckedPosition(position)){
                    loadRecords()
                }
            }
        })
        binding.recyclerType.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        (binding.recyclerType.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        binding.recyclerType.adapter = typeAdapter
        // Label order sets the type filter: "视频提取" sits at position 2, so it queries type 1.
        typeAdapter.setList(mutableListOf("全部", "链接提取", "视频提取", "图片提取", "文字提取"))

        recordAdapter = RecordAdapter(this)
        val emptyView = createEmptyView()
        recordAdapter.setEmptyView(emptyView)
        binding.recyclerRecord.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerRecord.adapter = recordAdapter
        // Runs after both adapters exist, since the query reads typeAdapter.checkPosition.
        loadRecords()
    }

    private fun loadRecords() {
        // Tab 0 shows every saved record; tab n filters by record type n - 1
        val records: List<ToTextRecordModel> = if (typeAdapter.checkPosition == 0) {

            LitePal.where("save=?", "1")
                .order("time desc")
                .find(ToTextRecordModel::class.java)
        } else {
            // Example: position 3 passes "2" as the type argument.
            LitePal.where("save=? and type=?", "1", (typeAdapter.checkPosition - 1).toString())
                .order("time desc")
                .find(ToTextRecordModel::class.java)
        }
        recordAdapter.setList(records)
        // Returns to the newest record after the list is replaced.
        binding.recyclerRecord.scrollToPosition(0)
    }
    /**
     * The adapter shows this image when the list is empty; CENTER_INSIDE shrinks it to fit but
     * never enlarges it.
     */
    private fun createEmptyView(): View {
        val emptyView = ImageView(mContext)
        emptyView.setImageResource(R.mipmap.record_empty)
        emptyView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return emptyView
    }
}

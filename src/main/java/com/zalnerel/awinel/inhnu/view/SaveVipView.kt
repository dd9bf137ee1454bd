package com.zalnerel.awinel.inhnu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerel.awinel.inhnu.adapter.VipPriceConfigAdapter
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel

/** The VIP plans on a save page: a notice above the plans, one plan checked at a time. */
class SaveVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface VipInfoListener {
        fun onVipCheck(model: VipGoodsModel, position: Int)
    }

    private var listener: VipInfoListener? = null
    private val buyKnowView = TextView(context)
    private val adapter = VipPriceConfigAdapter()

    init {
        orientation = VERTICAL
        addView(buyKnowView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        adapter.setOnItemClickListener { _, _, position -> check(position) }
    }

    fun setVipInfoListener(listener: VipInfoListener) {
        this.listener = listener
    }

    /** [type] 1: the notice for saving a file; others: the notice for all functions. */
    fun setBuyKnowText(type: Int) {
        buyKnowView.text = if (type == 1) "开通会员后即可保存文件" else "开通会员后即可使用全部功能"
    }

    /** Shows [goods] and checks the plan marked isSelect (else the first). */
    fun setVipData(goods: List<VipGoodsModel>) {
        adapter.setList(goods)
        if (goods.isNotEmpty()) check(goods.indexOfLast { it.isSelect == 1 }.coerceAtLeast(0))
    }

    private fun check(position: Int) {
        adapter.checkPosition = position
        adapter.notifyDataSetChanged()
        listener?.onVipCheck(adapter.getItem(position), position)
    }
}

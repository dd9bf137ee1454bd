/*
 * Shows a two-button confirmation dialog through the show launcher in the companion object.
 * onCreate inflates the binding, sets the width to 75% of the screen, blocks back and outside
 * dismissal, and then binds the texts, colors and click handlers. Each button first notifies the
 * optional listener and then dismisses, so only the buttons can close the dialog.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.databinding.DialogTipsBinding
import org.jetbrains.anko.textColor

/**

描述：提示框
 */
class TipsDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val leftText: String,
    private val leftColor: Int,
    private val rightText: String,
    private val rightColor: Int,
    private val listener: TipsDialogListener?
) :
    Dialog(context, R.style.CustomDialogTheme) {

    /**
     * Assigned in inflateContentView during onCreate. bindData reads it, so bindData must run
     * after the inflate.
     */
    private lateinit var binding: DialogTipsBinding

    /**
     * 绑定数据
     **/
    private fun bindData() {

        // The title string goes into cancelText and the content string goes into titleText.
        binding.cancelText.text = title
        binding.titleText.text = content

        binding.tvLeftBtn.text = leftText
        // leftColor is a color resource id, which ContextCompat resolves. An id that is not a
        // color resource throws Resources.NotFoundException.
        binding.tvLeftBtn.textColor = ContextCompat.getColor(context, leftColor)

        binding.tvRightBtn.text = rightText
        binding.tvRightBtn.textColor = ContextCompat.getColor(context, rightColor)

        //左侧点击事件
        binding.tvLeftBtn.setOnClickListener {
            // The listener runs before dismiss, so it receives a dialog that is still showing.
            // With a null listener, the button only dismisses.
            listener?.onLeftClick(this)
            dismiss()
        }

        //右侧点击事件
        binding.tvRightBtn.setOnClickListener {
            listener?.onRightClick(this)
            dismiss()
        }

    }

    /**
     * 设置dialog宽度
     */
    private fun adjustDialogWidth() {
        val windowManager: WindowManager? = window?.windowManager
        val defaultDisplay: Display? = windowManager?.defaultDisplay
        val params: WindowManager.LayoutParams? = window?.attributes
        //获取屏幕的宽高
        val point = Point()
        defaultDisplay?.getSize(point)
        //设置dialog的宽度为屏幕宽度的75%
        params?.width = (point.x * 0.75).toInt()
        window?.setAttributes(params)
    }

    /**
     * 提示框的布局
     */
    fun inflateContentView(): View {
        binding = DialogTipsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(inflateContentView())
        adjustDialogWidth()
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are both ignored, leaving the two buttons as the only way
        // to dismiss.
        setCancelable(false)
        bindData()
    }

    interface TipsDialogListener {
        /**
         * Both have empty default bodies, so implementers override only the buttons they handle.
         */
        fun onRightClick(dialog: TipsDialog) {}
        fun onLeftClick(dialog: TipsDialog) {}
    }

    //伴生对象
    companion object TipsDialogLauncher {
        /**
         * Only content and listener must be given. By default the title is "提示", the buttons read
         * "取消" and "确认", and both use R.color.black. Passing a null listener gives an
         * informational dialog whose buttons simply close it.
         */
        fun show(
            context: Context,
            title: String = "提示",
            content: String,
            leftText: String = "取消",
            leftColor: Int = R.color.black,
            rightText: String = "确认",
            rightColor: Int = R.color.black,
            listener: TipsDialogListener?
        ) {
            val dialog = TipsDialog(
                context,
                title,
                content,
                leftText,
                leftColor,
                rightText,
                rightColor,
                listener
            )
            dialog.show()
        }
    }
}

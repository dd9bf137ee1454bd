/*
 * Shows a non-cancelable consent dialog with tappable links to the user agreement and the privacy
 * policy, unless a stored flag says the user already agreed. Agreeing writes the flag, dismisses
 * and calls onPositiveClick; refusing dismisses and calls onNegativeClick without storing
 * anything, so the dialog comes back on the next call. The single dialog reference prevents a
 * second copy while one is showing and is cleared on dismissal.
 */
package com.zalnerel.awinel.inhnu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity

/**
 * The first-run consent to the user agreement and the privacy policy; agreeing is remembered.
 */
object PrivacyDialog {
    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    private const val PREFS = "privacy"
    private const val KEY_AGREED = "agreed"

    /**
     * The dialog on screen, or null once it has been dismissed.
     */
    private var dialog: QMUIDialog? = null

    /** Shows the consent unless it was agreed to before; returns whether it is on screen. */
    fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_AGREED, false)) return false
        // Coming back from a document resumes the caller, which asks again: keep the one shown.
        if (dialog?.isShowing == true) return true
        val message = SpannableStringBuilder("欢迎使用${activity.getString(R.string.app_name)}！请您在使用前仔细阅读")
        // Type 0 goes with the user agreement link and 1 with the privacy policy link.
        appendLink(message, activity, "《用户协议》", 0)
        message.append("和")
        appendLink(message, activity, "《隐私政策》", 1)
        message.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。")
        // Neither back nor an outside tap closes it, so the user must pick one of the two actions.
        dialog = QMUIDialog.MessageDialogBuilder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(message)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction("不同意") { d, _ ->
                d.dismiss()
                listener.onNegativeClick()
            }
            .addAction("同意") { d, _ ->
                prefs.edit().putBoolean(KEY_AGREED, true).apply()
                d.dismiss()
                listener.onPositiveClick()
            }
            .show()
            .also { it.setOnDismissListener { dialog = null } }
        return true
    }

    private fun appendLink(text: SpannableStringBuilder, activity: Activity, label: String, type: Int) {
        val start = text.length
        text.append(label)
        val color = Color.parseColor("#11A4F1")
        // The span keeps the same colour when pressed and has no background, and each tap opens
        // the document of the given type.
        text.setSpan(object : QMUITouchableSpan(color, color, Color.TRANSPARENT, Color.TRANSPARENT) {
            override fun onSpanClick(widget: View) {
                PrivacyActivity.launch(activity, type)
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/*
 * Template for pages. Subclasses build their view in createContentView and do their setup in
 * initViews, which runs at the first onResume after each view creation. Under a pager that resumes
 * only the shown page, as FragmentAdapter does, a hidden page's setup waits until the user opens
 * it. The class also shows short-lived info tips and keeps an optional EventBus registration.
 */
package com.zalnerel.awinel.inhnu.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.greenrobot.eventbus.EventBus

/** Page template: [createContentView] gives the view; [initViews] runs lazily, when the page first resumes. */
abstract class BaseFragment : Fragment() {

    protected lateinit var mContext: Context
    protected lateinit var mActivity: FragmentActivity

    private var viewsReady = false
    private var tipDialog: QMUITipDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resetting the flag here makes initViews run again on a recreated view, for example after
        // a pager rebuilds a page it had dropped.
        viewsReady = false
        return createContentView()
    }

    protected abstract fun createContentView(): View

    protected open fun initViews() {}

    override fun onResume() {
        super.onResume()
        // The flag stops setup from running again each time the user returns to the page.
        if (!viewsReady) {
            viewsReady = true
            initViews()
        }
    }

    fun showTip(view: View, text: String?) {
        // Only one tip is shown at a time, so the previous tip is closed first.
        tipDialog?.dismiss()
        val dialog = QMUITipDialog.Builder(mContext)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord(text)
            .create()
        tipDialog = dialog
        dialog.show()
        // The tip closes after 1500 ms. It is skipped if it is no longer showing.
        view.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 1500)
    }

    /** Receives this page's @Subscribe events until it is destroyed. */
    protected fun registerEventBus() {
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        tipDialog?.dismiss()
        tipDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This runs in onDestroy rather than onDestroyView, so events keep arriving while the view
        // is gone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

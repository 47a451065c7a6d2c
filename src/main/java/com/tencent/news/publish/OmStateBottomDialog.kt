/*
 * A dialog fragment that shows an action prompt from an ActionInfo as a bottom sheet. initViews
 * finds the views in the layout named by getContentLayoutId, which subclasses can swap. onStart
 * makes the window fill the screen, sets its gravity to the bottom and applies a bottom animation.
 * bindData fills in the texts and wires the two buttons, so it must run after initViews, or every
 * view is still null and nothing is bound. Confirm passes true to the callback, routes to the
 * action's url and closes the dialog. Refuse passes false and closes it. The close view closes it
 * without calling the callback.
 */
package com.tencent.news.publish

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.model.UserInfoModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil

@Suppress("MemberVisibilityCanBePrivate")
open class OmStateBottomDialog : BasePopDialogFragment() {

    @VisibleForTesting
    var titleView: TextView? = null

    @VisibleForTesting
    var contentView: TextView? = null

    @VisibleForTesting
    var confirmButton: TextView? = null

    @VisibleForTesting
    var refuseButton: TextView? = null

    @VisibleForTesting
    var closeView: View? = null

    override fun getContentLayoutId() = R.layout.om_state_bottom_dialog

    override fun initViews() {
        super.initViews()
        refuseButton = mRootView.findViewById(R.id.reject_button)
        closeView = mRootView.findViewById(com.tencent.news.res.R.id.close_button)
        titleView = mRootView.findViewById(R.id.title_view)
        contentView = mRootView.findViewById(R.id.content_view)
        confirmButton = mRootView.findViewById(com.tencent.news.res.R.id.back_to_media_btn)

        // Clicks here dismiss the dialog
        closeView?.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window, the window layout is left unchanged.
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setWindowAnimations(com.tencent.news.res.R.style.dialogBottomStyle)
    }

    fun bindData(data: UserInfoModel.Data.ActionInfo, callback: ((used: Boolean) -> Unit)?) {
        titleView?.text = data.title
        confirmButton?.text = data.buttonText
        contentView?.text = data.content
        refuseButton?.text = data.refuseButtonText

        confirmButton?.setOnClickListener {
            // The callback is told before the route starts and before the dialog is dismissed.
            callback?.invoke(true)
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(), data.url).start()
            dismiss()
        }

        refuseButton?.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }

    override fun enableRealShow() = true
}

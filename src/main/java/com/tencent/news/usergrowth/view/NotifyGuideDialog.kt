/*
 * Shows the push-notification guide as a full-screen dialog fragment and hands all view work to
 * NotifyGuideDialogHelper through a ViewHost adapter. The caller must first pass showGuideIfReady
 * so that the helper has configData. Otherwise the helper dismisses the dialog as soon as its
 * views are bound. Each onStart stretches the window to fill the screen.
 */
package com.tencent.news.usergrowth.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 推送通知弹窗
 */
class NotifyGuideDialog : BasePopDialogFragment() {

    /**
     * The adapter's getters read the fragment's context and dialog each time they are used, so the
     * helper sees null before attach or after detach.
     */
    val dialogHelper = NotifyGuideDialogHelper(object : ViewHost {
        override val context: Context?
            get() = getContext()

        override val dialog: Dialog?
            get() = this@NotifyGuideDialog.dialog

        override fun dismiss() {
            this@NotifyGuideDialog.dismiss()
        }
    })

    override fun getContentLayoutId(): Int = GrowthDrawableIds.drawableId12

    override fun initViews() {
        dialogHelper.bindViews(mRootView)
    }

    override fun addListeners() {
        dialogHelper.bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        applyFullScreenWindow()
    }

    fun applyFullScreenWindow() {
        // Returns quietly when the dialog or its window has not been created yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        ImmersiveHelper.setImmersiveStatusBar(this)

        window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            // Assigning the edited attributes back to the window is what makes it apply the new
            // size and gravity.
            window.attributes = this
        }
    }

    /**
     * Returns false and leaves configData untouched if context or data is null, a dialog is
     * already showing, or androidText is empty. True only means configData was stored, and the
     * dialog is not shown here.
     */
    fun showGuideIfReady(context: Context?, data: NotifyGuideWuWeiConfig.Data?): Boolean {
        if (context == null || data == null || isDialogShowing() || CollectionUtils.isEmpty(data.androidText))
            return false
        dialogHelper.configData = data
        return true
    }

    override fun enableRealShow() = true
}

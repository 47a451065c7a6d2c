/*
 * Shows the privacy-agreement dialog through PrivacyAgreementUtils and records the user's answer
 * in LongVideoSettings before running the caller's matching callback. When the context is an
 * Activity, its content view is passed as the dialog's anchor; otherwise null is passed. In both
 * listener paths the listener dismisses the dialog itself. The Boolean returned is whatever
 * showDialog reports.
 */
package com.tencent.news.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.dialog.showDialog
import com.tencent.news.extension.findRootView
import com.tencent.news.longvideo.LongVideoDialogListener
import com.tencent.news.longvideo.utils.PrivacyAgreementUtils

object DialogGuardHelper {

    /**
     * 显示确认弹窗，确认或取消后执行对应回调
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?): Boolean =
        PrivacyAgreementUtils.showPrivacyDialog(
            context, ((context as? Activity)?.findRootView())?.findViewById<View>(android.R.id.content),
            object: LongVideoDialogListener {
                // When the listener's onDialogShown fires, agreement is stored as false, the
                // dialog closes and onCancel runs.
                override fun onDialogShown(dialog: PopDialog) {
                    LongVideoSettings.setAgreeTvLongVideo(false)
                    dialog.dismissDialog()
                    onCancel?.invoke()
                }

                // When the listener's onDialogDismissed fires, agreement is stored as true, the
                // dialog closes and onConfirm runs.
                override fun onDialogDismissed(dialog: PopDialog) {
                    LongVideoSettings.setAgreeTvLongVideo(true)
                    dialog.dismissDialog()
                    onConfirm?.invoke()
                }
            }, 2
        ).showDialog(context, 999)

    interface Interceptor2 {
        fun intercept(callback: () -> Unit): Boolean
    }
}

/*
 * Shows an alert dialog that displays `text` and offers a cancel button and a copy-to-clipboard
 * button, and is registered as a MsgUiApi service. showCopyDialog picks an Activity, builds the
 * dialog through createDialog, shows it, then recolors both buttons. The message is read from
 * `text` when the dialog is built, but the copy button reads `text` again when tapped, so a later
 * change to `text` is what gets copied.
 */
package com.tencent.news.ui.my.msg.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.msg.api.ui.MsgUiApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2

@Service
class CopyTextDialog : MsgUiApi {

    /**
     * 要复制的内容
     */
    var text: String? = ""

    fun showCopyDialog(context: Context?) {
        // A context that is not an Activity, or a null context, falls back to the currently alive
        // activity.
        val activity = context as? Activity ?: ActivityMonitor.getCurrentAliveActivity()
        if (activity.isFinishing) return

        val dialog = createDialog(activity)
        dialog.show()

        // The buttons are looked up only after show(), when the dialog's views are in place; the
        // `?.` skips a button that is not found.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(AppUtil.getColor(AttrRes2.attrGroup5))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(AppUtil.getColor(AttrRes2.attrGroup5))
    }

    fun createDialog(activity: Activity): AlertDialog {
        return AlertDialog.Builder(activity).setMessage(text)
            .setNegativeButton(
                "取消"
            ) { di, _ -> di.dismiss() }
            .setPositiveButton(
                "复制到剪贴板"
            ) { di, _ ->
                DeviceInfo2.copyToClipboard(text)
                di.dismiss()
            }
            .create()
    }
}

/*
 * Shows the not-interested feedback sheet for an Item through the shared popup manager, at
 * priority 0. It returns the dialog so callers can keep a handle to it. The optional callback is
 * passed to the dialog.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.view.View
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.model.pojo.Item

/**
 * 不感兴趣反馈 弹窗入口
 */
object NoInterestDialogHelper {

    @JvmStatic
    fun showNoInterestDialog(
        context: Context,
        item: Item,
        channel: String,
        dislikeCallback: ((View) -> Unit)?
    ): PopDialog {
        val noInterestBottomPopDialog = NoInterestBottomPopDialog(item, channel, dislikeCallback)

        // This local named item shadows the Item parameter. The dialog above already received that
        // parameter.
        val item = PopDialogItem.Builder(context)
            .setPriority(0)
            .setPopUpView(noInterestBottomPopDialog)
            .build()

        PopupManager.getOrCreate(context).showWithPriority(item)
        return noInterestBottomPopDialog
    }
}

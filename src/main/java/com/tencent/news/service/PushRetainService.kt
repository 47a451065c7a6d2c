/*
 * Implements PushPopupController. The push count is stored as the select index in
 * NotifyGuidePrefs, user choices are posted to the server, and the retain dialog is queued through
 * PopupManager. The count getter and setter read and write that same preference value.
 */
package com.tencent.news.service

import android.content.Context
import com.tencent.news.constants.UrlConstants
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.usergrowth.view.PushRetainDialog
import com.tencent.renews.network.base.command.TNRequest

/**
 * Push 弹窗控制服务
 * 显示 PushRetainDialog，管理推送计数
 */
@Service(service = PushPopupController::class)
class PushRetainService : PushPopupController {

    override fun getPushCount(): Int = NotifyGuidePrefs.instance.getSelectIndex()

    override fun setPushCount(count: Int) {
        NotifyGuidePrefs.instance.setSelectIndex(count)
    }

    override fun recordPush(selectItem: String) {
        // Sends a POST to the i/doraemon path under the read host, with a fixed channel key and
        // the chosen item as userAction. No response is handled here.
        TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + "i/doraemon")
            .addBodyParam("channel_key", "http-newspush-userauth-back")
            .addBodyParam("userAction", selectItem)
            .build()
            .start()
    }

    override fun showWithCallback(context: Context, onDismiss: () -> Unit) {
        val dialog = PushRetainDialog()
        // The dismiss callback is attached before the dialog is queued, so it is already in place
        // when the dialog closes.
        dialog.setDismissCallback(onDismiss)
        // 921 is passed as the priority that orders this dialog against other popups queued
        // through the PopupManager for this context.
        PopupManager.getOrCreate(context)
            .showWithPriority(
                PopDialogItem.Builder(context)
                    .setPopUpView(dialog)
                    .setPriority(921)
                    .build()
            )
    }
}

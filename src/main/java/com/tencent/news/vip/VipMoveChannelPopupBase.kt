/*
 * Base popup controller for prompts that move a channel forward. The pop id is fixed and the pop
 * type is the channel name. When the dialog is dismissed, it inserts the channel at the position
 * held by VipMoveChannelManager and shows a toast with the channel's alias.
 */
package com.tencent.news.vip

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.utils.tip.ToastHelper2

abstract class VipMoveChannelPopupBase(channelName: String) : VipPopController {

    private var channelName: String = channelName

    final override fun getPopId(): String = "em_window_move_forward"

    override fun getPopType(): String {
        return channelName
    }

    final override fun onDialogShown(dialog: BasePopDialogFragment) {
        logVipChannel(channelName + " onCancel", true)
    }

    final override fun onDialogDismissed(dialog: BasePopDialogFragment) {
        val moveChannelPos = VipMoveChannelManager.moveChannelPos
        logVipChannel("onConfirm " + channelName + " pos:" + moveChannelPos, false)
        // A position below 1 or a blank name stops the insert; for example, pos 0 returns here.
        if (moveChannelPos < 1 || channelName.isBlank()) {
            return
        }
        ChannelManager.getInstance().addChannel(moveChannelPos, channelName, 2, "VipMoveChannel")
        var channelAlias = ChannelManager.getInstance().getChannelAlias(channelName)
        // A missing alias is treated as empty, so no toast is shown for it.
        if (channelAlias == null) {
            channelAlias = ""
        }
        if (!channelAlias.isBlank()) {
            ToastHelper2.getInstance().showDefault("已将" + channelAlias + "频道添加至首屏")
        }
        logVipChannel(channelName + " pos:" + moveChannelPos + ", insert success")
    }
}

/*
 * Shows vip move-channel popups through PopupManager at priority 598. showVipDialog wraps a
 * VipPopController in a dialog model and view model, builds a CommonPopDialogFragment and declines
 * when a priority-598 popup is already showing. The long-video and sports entry points differ only
 * in the controller they pass.
 */
package com.tencent.news.vip

import android.content.Context
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialog

fun Context.showVipMoveChannel(channelName: String): Boolean {
    return this.showVipDialog(LongVideoVipMoveChannelPopup(channelName))
}

fun Context.showSportVipMoveChannel(channelName: String): Boolean {
    return this.showVipDialog(SportVipMoveChannelCtrl(channelName))
}

/**
 * 是否有Vip类弹窗正在弹出
 */
fun Context.isVipDialogShowing(): Boolean {
    // 598: Vip频道迁移弹窗的优先级
    val popDialog = PopupManager.getOrCreate(this)?.popupList
        ?.find { it.priority == 598 }?.popUpView
    // This is false when there is no manager, no popup with priority 598, or no view for it.
    return popDialog?.isDialogShowing() == true
}

/**
 * 弹出Vip频道迁移弹窗，已有同类弹窗时不弹
 */
fun Context.showVipDialog(callback: VipPopController): Boolean {
    if (isVipDialogShowing()) {
        return false
    }
    val viewModel = VipMoveChannelViewModel(
        model = VipMoveChannelPopDialog(callback),
        callback = callback
    )
    val fragment = CommonPopDialogFragment.newInstance(viewModel)
    // Using the same 598 priority is what lets isVipDialogShowing find this dialog and block a
    // second one.
    return showDialog(fragment, this, 598)
}

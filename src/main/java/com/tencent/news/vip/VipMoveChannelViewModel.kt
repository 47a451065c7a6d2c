/*
 * Extends the common pop dialog view model so the VipPopController is told when the dialog shows
 * and when it is dismissed.
 */
package com.tencent.news.vip

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

/**
 * 弹窗显示与关闭时同时通知 callback 的ViewModel.
 */
class VipMoveChannelViewModel(
    model: PopDialogModel,
    var callback: VipPopController
) : CommonPopDialogViewModel(model) {

    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        // The base handling runs before the controller is told, in both show and dismiss.
        callback.onDialogShown(fragment)
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        callback.onDialogDismissed(fragment)
    }
}

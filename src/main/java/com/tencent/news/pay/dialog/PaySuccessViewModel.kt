/*
 * Extends the common pop-dialog view model so that the PayDialogListener hears of each show and
 * dismiss, always after the base class has handled the event.
 */
package com.tencent.news.pay.dialog

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class PaySuccessViewModel(model: PopDialogModel, private val callback: PayDialogListener) : CommonPopDialogViewModel(model) {
    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        callback.onDialogShown(fragment)
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        callback.onDialogDismissed(fragment)
    }
}

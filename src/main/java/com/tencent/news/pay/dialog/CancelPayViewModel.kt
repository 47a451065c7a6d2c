/*
 * Wraps the common popup view model. After the base class handles each show or dismiss, it passes
 * the same fragment to the PayDialogListener, so the listener's side effects always run after the
 * base handling.
 */
package com.tencent.news.pay.dialog

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class CancelPayViewModel(
    model: PopDialogModel,
    private val listener: PayDialogListener
) : CommonPopDialogViewModel(model) {
    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        listener.onDialogShown(fragment)
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        listener.onDialogDismissed(fragment)
    }
}

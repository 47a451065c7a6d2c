/*
 * Forwards the popup lifecycle to the PayDialogListener after the common view model handles it.
 * onDialogShown follows each show and onDialogDismissed follows each dismiss, with the same
 * fragment.
 */
package com.tencent.news.pay.dialog

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class ErrorPayViewModel(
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

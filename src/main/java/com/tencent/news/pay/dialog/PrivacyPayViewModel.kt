/*
 * Relays the terms popup's show and dismiss to the PayDialogListener once the common view model
 * has finished its own handling, passing the fragment through unchanged.
 */
package com.tencent.news.pay.dialog

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class PrivacyPayViewModel(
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

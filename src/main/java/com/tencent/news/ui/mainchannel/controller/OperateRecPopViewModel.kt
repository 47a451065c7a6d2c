/*
 * Passes each dialog callback (show, dismiss, action) to the supplied listener. The base
 * CommonPopDialogViewModel handles each event first, so its own handling always runs before the
 * controller's listener reacts.
 */
package com.tencent.news.ui.mainchannel.controller

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class OperateRecPopViewModel(
    model: PopDialogModel, private val callback: BasePopDialogFragment.DialogClickListener
) : CommonPopDialogViewModel(model) {
    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        callback.onDialogShow(fragment)
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        callback.onDialogDismiss(fragment)
    }

    override fun onDialogAction(fragment: BasePopDialogFragment) {
        super.onDialogAction(fragment)
        callback.onDialogAction(fragment)
    }
}

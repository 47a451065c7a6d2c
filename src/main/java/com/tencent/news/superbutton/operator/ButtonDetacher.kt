package com.tencent.news.superbutton.operator

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Does nothing when the operator has no view. Prefers handing the view to the bar's signal
 * transfer and only hides the presenter when none is set.
 */
fun detachButton(buttonOperator: ButtonOperatorBase) {
    val redirector = PatchRedirectCenter.getRedirector(15059, 1)
    if (redirector != null) {
        redirector.redirect(1, buttonOperator)
    } else {
        val button = buttonOperator.getViewRef() ?: return
        val signalTransfer = buttonOperator.actionBar.signalTransfer
        if (signalTransfer != null) {
            signalTransfer.detachButton(button)
        } else {
            buttonOperator.getPresenter()?.hide()
        }
    }
}

package com.tencent.news.superbutton.operator

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * The operators call this as ButtonDetacher.detachButton(...).
 */
object ButtonDetacher {
    /**
     * Does nothing when the operator has no view. Prefers handing the view to the bar's button
     * host (superButtonListener) and only hides the presenter when none is set.
     */
    @JvmStatic
    fun detachButton(buttonOperator: ButtonOperatorBase) {
        val redirector = PatchRedirectCenter.getRedirector(15059, 1)
        if (redirector != null) {
            redirector.redirect(1, buttonOperator)
        } else {
            val button = buttonOperator.getViewRef() ?: return
            val signalTransfer = buttonOperator.actionBar.superButtonListener
            if (signalTransfer != null) {
                signalTransfer.detachButton(button)
            } else {
                buttonOperator.presenter?.hide()
            }
        }
    }
}

/*
 * Offers a checked downcast from ButtonContext to AnimatingLottieOperator, returning null when the
 * context does not implement it. The static entry is first offered to PatchRedirectCenter under id
 * 15050, index 1.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.AnimatingLottieOperator

object OperatorUtils {
    @JvmStatic
    fun asOperator(buttonContext: ButtonContext): AnimatingLottieOperator? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15050, 1.toShort())
        if (redirector != null) {
            // Being static, it forwards only the argument, with no receiver.
            return redirector.redirect(1.toShort(), buttonContext) as AnimatingLottieOperator?
        }
        return if (buttonContext is AnimatingLottieOperator) buttonContext else null
    }
}

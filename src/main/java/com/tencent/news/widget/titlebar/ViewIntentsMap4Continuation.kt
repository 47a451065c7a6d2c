/*
 * A continuation that, on each resume, records the result, sets the top bit of label and calls
 * emit with null on its IntentMapCollectorFourth, with itself as completion. That emit is empty,
 * so the call finishes with Unit without suspending. The constructor and invokeSuspend both first
 * check PatchRedirectCenter and delegate to the redirector if one is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewIntentsMap4Continuation(
    val collector: IntentMapCollectorFourth<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Any? = null
    var label: Int = 0
    var result: Any? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31932, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, collector, completion)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31932, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        this.result = result
        // Adds the sign bit to whatever label holds, so 0 becomes Int.MIN_VALUE and 3 becomes
        // -2147483645.
        label = label or Int.MIN_VALUE
        return suspend { (collector as IntentMapCollectorFourth<Any?>).emit(null) }
            .startCoroutineUninterceptedOrReturn(this)
    }
}

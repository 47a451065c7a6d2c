/*
 * A continuation that, on resume, keeps the result, sets the top bit of label and calls emit with
 * null on its IntentMapCollectorSecond, with itself as completion. That emit has an empty body, so
 * Unit comes back at once and nothing suspends. Both the constructor and invokeSuspend hand their
 * call to a PatchRedirectCenter redirector first when one exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewIntentsMap2Continuation(
    val collector: IntentMapCollectorSecond<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Any? = null
    var label: Int = 0
    var result: Any? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31926, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, collector, completion)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31926, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        this.result = result
        // The or keeps the lower bits and adds the sign bit, so 0 becomes Int.MIN_VALUE and 2
        // becomes -2147483646.
        label = label or Int.MIN_VALUE
        return suspend { (collector as IntentMapCollectorSecond<Any?>).emit(null) }
            .startCoroutineUninterceptedOrReturn(this)
    }
}

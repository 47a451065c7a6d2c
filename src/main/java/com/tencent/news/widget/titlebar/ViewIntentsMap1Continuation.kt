/*
 * A continuation that, when resumed, keeps the result, sets the top bit of label and calls emit
 * with null on its IntentMapCollectorFirst, using itself as the completion. Because that emit is
 * empty, the call returns Unit without suspending. The constructor and invokeSuspend each first
 * defer to a PatchRedirectCenter redirector when one is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewIntentsMap1Continuation(
    val collector: IntentMapCollectorFirst<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Any? = null
    var label: Int = 0
    var result: Any? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31923, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, collector, completion)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31923, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        this.result = result
        // Sets the highest bit while keeping the lower bits, so 0 becomes Int.MIN_VALUE and 1
        // becomes -2147483647.
        label = label or Int.MIN_VALUE
        return suspend { (collector as IntentMapCollectorFirst<Any?>).emit(null) }
            .startCoroutineUninterceptedOrReturn(this)
    }
}

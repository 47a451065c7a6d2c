/*
 * Runs one collection of a title bar state flow as a suspend lambda on a CoroutineScope, and
 * BindViewModelCollector1 hands each emitted state to the component. invoke makes a fresh copy
 * through create and drives it with invokeSuspend, where label records whether collection has
 * started. The constructor, invokeSuspend, create and invoke each first ask PatchRedirectCenter
 * for a redirector; if one is returned, the call goes to it and the own body is skipped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BindViewModelCollect1Lambda(
    val collectIn: Flow<TitleBarState>,
    completion: Continuation<Any?>?,
    val component: TitleBarComponent
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * 0 before collection starts and 1 once it has been launched; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31918, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, collectIn, completion, component)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31918, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        // A resume with label 1 means the collection ended; getOrThrow rethrows a failure,
        // otherwise Unit completes the lambda.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed once the collection has finished
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Set before starting so that when the collection later resumes this continuation,
            // invokeSuspend takes the finished branch instead of collecting again.
            label = 1
            if (suspend { collectIn.collect(BindViewModelCollector1(component)) }
                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31918, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, value, completion) as Continuation<Unit>
        }
        return BindViewModelCollect1Lambda(collectIn, completion as Continuation<Any?>, component)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31918, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, p1, p2)
        }
        // A null p2 throws here; the copy runs, not this instance, so the same object can be
        // invoked many times.
        return (create(p1, p2!!) as BindViewModelCollect1Lambda).invokeSuspend(Result.success(Unit))
    }


}

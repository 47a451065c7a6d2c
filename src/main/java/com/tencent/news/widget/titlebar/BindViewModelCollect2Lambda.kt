/*
 * Runs one collection of a TitleBarBase flow as a suspend lambda on a CoroutineScope, and
 * BindViewModelCollector2 passes each emitted value to the component's onIntentsEmit. invoke
 * creates a fresh copy through create and drives it with invokeSuspend, where label tells a first
 * run from a resume after collection ends. The constructor, invokeSuspend, create and invoke each
 * ask PatchRedirectCenter for a redirector first and, when one is returned, delegate the call to
 * it instead of running their own body.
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

class BindViewModelCollect2Lambda(
    val collectIn: Flow<TitleBarBase>,
    completion: Continuation<Any?>?,
    val component: TitleBarComponent
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * 0 until the collection is launched, then 1; other values make invokeSuspend throw.
     */
    var label: Int = 0

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31921, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, collectIn, completion, component)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31921, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        // Label 1 means the flow has completed or failed; getOrThrow rethrows a failure, else Unit
        // ends the lambda.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed once the collection has finished
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Must come before starting: the collection resumes this continuation when done, and
            // label 1 keeps that resume from collecting a second time.
            label = 1
            if (suspend { collectIn.collect(BindViewModelCollector2(component)) }
                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31921, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, value, completion) as Continuation<Unit>
        }
        return BindViewModelCollect2Lambda(collectIn, completion as Continuation<Any?>, component)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31921, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, p1, p2)
        }
        // p2 must be non-null; running a copy leaves this object reusable for later invocations.
        return (create(p1, p2!!) as BindViewModelCollect2Lambda).invokeSuspend(Result.success(Unit))
    }


}

/*
 * Binds the TitleBarBase flow to a lifecycle by calling repeatOnLifecycle on owner with
 * minActiveState, using a BindViewModelCollect2Lambda as the block. While the lifecycle is at or
 * above minActiveState the block runs and passes values to the component, and when the lifecycle
 * drops below, the block is cancelled. invoke copies this lambda through create and drives it with
 * invokeSuspend. Each method hands its call to a PatchRedirectCenter redirector whenever one is
 * returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.tencent.news.widget.titlebar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BindViewModelRepeat2(
    val owner: LifecycleOwner,
    val minActiveState: Lifecycle.State,
    val collectIn: Flow<TitleBarBase>,
    completion: Continuation<Any?>?,
    val component: TitleBarComponent
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * 0 before repeatOnLifecycle is started and 1 afterwards; any other value makes invokeSuspend
     * throw.
     */
    var label: Int = 0

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31922, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, owner, minActiveState, collectIn, completion, component)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31922, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        // Label 1 means repeatOnLifecycle has returned after the lifecycle was destroyed, or has
        // failed; getOrThrow rethrows that failure.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed once repeatOnLifecycle has returned
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // No completion is needed, since the block only acts as a template: each time the
            // lifecycle re-enters minActiveState it is invoked, and invoke creates a new copy.
            // With RESUMED, for example, each onResume starts a collection and each onPause
            // cancels it.
            val block = BindViewModelCollect2Lambda(collectIn, null, component) as suspend CoroutineScope.() -> Unit
            label = 1
            if (suspend { owner.repeatOnLifecycle(minActiveState, block) }
                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31922, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, value, completion) as Continuation<Unit>
        }
        return BindViewModelRepeat2(owner, minActiveState, collectIn, completion as Continuation<Any?>, component)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31922, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, p1, p2)
        }
        return (create(p1, p2!!) as BindViewModelRepeat2).invokeSuspend(Result.success(Unit))
    }

}

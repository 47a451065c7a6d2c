/*
 * Ties the title bar state collection to a lifecycle by calling repeatOnLifecycle on owner with
 * minActiveState, using a BindViewModelCollect1Lambda as the block. repeatOnLifecycle starts the
 * block whenever the lifecycle reaches minActiveState and cancels it when the lifecycle drops
 * below, so states reach the component only while the owner is active. invoke copies this lambda
 * through create and runs invokeSuspend. Every method defers to a PatchRedirectCenter redirector
 * when one is returned.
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

class BindViewModelRepeat1(
    val owner: LifecycleOwner,
    val minActiveState: Lifecycle.State,
    val collectIn: Flow<TitleBarState>,
    completion: Continuation<Any?>?,
    val component: TitleBarComponent
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * 0 before repeatOnLifecycle is called and 1 after; other values make invokeSuspend throw.
     */
    var label: Int = 0

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31919, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, owner, minActiveState, collectIn, completion, component)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31919, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, result)
        }
        // Resumed with label 1 when repeatOnLifecycle returns, which happens once the lifecycle is
        // destroyed, or when it fails; getOrThrow rethrows a failure.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed once repeatOnLifecycle has returned
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Built with no completion because it serves only as a template: each restart invokes
            // it, and invoke creates a fresh copy for that run. With STARTED, for example, every
            // onStart begins a new collection and every onStop cancels it.
            val block = BindViewModelCollect1Lambda(collectIn, null, component) as suspend CoroutineScope.() -> Unit
            label = 1
            if (suspend { owner.repeatOnLifecycle(minActiveState, block) }
                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31919, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, value, completion) as Continuation<Unit>
        }
        return BindViewModelRepeat1(owner, minActiveState, collectIn, completion as Continuation<Any?>, component)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31919, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, p1, p2)
        }
        return (create(p1, p2!!) as BindViewModelRepeat1).invokeSuspend(Result.success(Unit))
    }

}

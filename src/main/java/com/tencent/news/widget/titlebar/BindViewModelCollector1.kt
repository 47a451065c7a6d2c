package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Collects title bar view-model states and passes each one to the component. The unchecked cast in
 * emit means any value that is not a TitleBarState fails with ClassCastException.
 */
class BindViewModelCollector1<T> constructor(
    private val component: TitleBarComponent
) : FlowCollector<T> {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31917, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, component)
        }
    }

    /**
     * When a redirector is registered for this method it takes over emit, receives the
     * continuation and decides whether to suspend, and the component is not called here.
     */
    override suspend fun emit(value: T) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31917, 2.toShort())
        if (redirector != null) {
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                redirector.redirect(2.toShort(), this, value, continuation)
            }
        }
        component.onVmEmit(value as TitleBarState)
    }
}

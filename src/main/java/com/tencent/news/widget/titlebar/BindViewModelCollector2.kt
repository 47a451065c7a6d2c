/*
 * Forwards each value of a flow to the component's onIntentsEmit, unless PatchRedirectCenter
 * supplies a redirector for emit, in which case the redirector receives the value and the
 * continuation instead. BindViewModelCollect2Lambda uses it to collect the TitleBarBase flow.
 */
package com.tencent.news.widget.titlebar

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BindViewModelCollector2<T> constructor(
    private val component: TitleBarComponent
) : FlowCollector<T> {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31920, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, component)
        }
    }

    override suspend fun emit(value: T) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31920, 2.toShort())
        if (redirector != null) {
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                redirector.redirect(2.toShort(), this, value, continuation)
            }
        }
        // A value that is not a TitleBarBase fails here with ClassCastException, and a null value
        // fails as well.
        component.onIntentsEmit(value as TitleBarBase)
    }
}

/*
 * Wraps a CareVideoAccessoryView as a Boolean-to-Unit function, so it can be passed where such a
 * callback is expected; each invoke forwards the flag to the view's handleClearScreen.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * CareVideoAccessoryView 的 handleClearScreen 函数引用
 */
internal class ClearScreenRef(thiz: CareVideoAccessoryView) : Function1<Boolean, Unit> {
    /**
     * 被引用函数的接收者
     */
    private val receiver: Any = thiz

    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2850, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, thiz)
        }
    }

    override fun invoke(p1: Boolean) {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2850, 2.toShort()
        )
        // A redirector for this index takes over the call, and the view is not reached.
        if (null != redirector) {
            redirector.redirect(2.toShort(), this, p1)
            return
        }
        (this.receiver as CareVideoAccessoryView).handleClearScreen(p1)
    }

}

/*
 * Wraps a CareVideoAccessoryView as a function from a nullable Item to Unit; invoke passes the
 * item, null included, to the view's onCoCreator.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.model.pojo.Item

/**
 * CareVideoAccessoryView 的 onCoCreator 的函数引用
 */
internal class CoCreatorRef(thiz: CareVideoAccessoryView) : Function1<Item?, Unit> {
    /**
     * 被引用函数的接收者
     */
    private val receiver: Any = thiz

    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2862, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, thiz)
        }
    }

    override fun invoke(p1: Item?) {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2862, 2.toShort()
        )
        // When a redirector is found, it receives the item, and onCoCreator is skipped.
        if (null != redirector) {
            redirector.redirect(2.toShort(), this, p1)
            return
        }
        (this.receiver as CareVideoAccessoryView).onCoCreator(p1)
    }

}

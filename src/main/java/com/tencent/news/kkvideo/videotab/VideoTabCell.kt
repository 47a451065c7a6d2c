/*
 * Contract for a cell in the video tab that also takes part in handy events. setData binds an item
 * with its channel, position, offset and enabled flag, plus click listeners for share, more, like
 * and dislike. onEvent and setEventDispatcher have defaults that defer to HandyComponent unless
 * PatchRedirectCenter returns a redirector.
 */
package com.tencent.news.kkvideo.videotab

import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.model.pojo.Item

interface VideoTabCell: HandyComponent {
    fun setData(
        item: Item,
        channel: String?,
        position: Int,
        offset: Int,
        enabled: Boolean,
        shareClick: View.OnClickListener?,
        moreClick: View.OnClickListener?,
        lyLikeClick: View.OnClickListener?,
        lyDislikeClick: View.OnClickListener?
    )

    fun touchBack()
    /**
     * Implementers keep HandyComponent's event handling unless they override this.
     */
    override fun onEvent(event: HandyEvent<*>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29299, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, event)
            return
        }
        super.onEvent(event)
    }

    /**
     * The dispatcher goes to HandyComponent's default unless a redirector takes the call.
     */
    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29299, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, dispatcher)
            return
        }
        super.setEventDispatcher(dispatcher)
    }
}

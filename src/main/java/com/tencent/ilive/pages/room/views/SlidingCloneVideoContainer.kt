/*
 * A FrameLayout that hides itself when a SlidingCloneVideoHandler stops the clone video, and shows
 * itself again only when that same handler resumes it. stopCloneVideo records the handler in
 * currentVideoHandler, and resumeCloneVideo checks it against that record, so stop must come
 * before a matching resume. Each method first asks PatchRedirectCenter for a redirector; when one
 * exists, the call goes to it and the rest of the method is skipped.
 */
package com.tencent.ilive.pages.room.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.slidingout.SlidingCloneVideoHandler

class SlidingCloneVideoContainer : FrameLayout, SlidingCloneVideoHandler.CloneVideoListener {
    /**
     * Holds the handler from the latest stop call; it stays null until the first stop.
     */
    private var currentVideoHandler: SlidingCloneVideoHandler? = null

    /**
     * The shorter constructors pass null attrs and a zero defStyleAttr on to the three-argument
     * constructor.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(14357, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(14357, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(14357, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    /**
     * 停止显示视频容器
     */
    override fun stopCloneVideo(handler: SlidingCloneVideoHandler?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(14357, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, handler) as Boolean
        }
        // Every stop overwrites this field, so the latest stopping handler is the only one whose
        // resume counts.
        currentVideoHandler = handler
        visibility = View.GONE
        // Always reports true once the view is hidden.
        return true
    }

    /**
     * 恢复显示视频容器
     */
    override fun resumeCloneVideo(handler: SlidingCloneVideoHandler?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(14357, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, handler)
            return
        }
        // The check uses equals, so stop(A) then resume(B) keeps the view gone, and resume(A)
        // shows it; before any stop, a non-null handler is ignored.
        if (currentVideoHandler != handler) {
            return
        }
        visibility = View.VISIBLE
    }
}

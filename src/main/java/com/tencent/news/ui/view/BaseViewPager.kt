/*
 * A ViewPager that records its scroll state so other code can ask whether it is idle, and that
 * swallows IllegalArgumentException thrown during touch handling. The init block registers a
 * page-change listener whose onPageScrollStateChanged stores each new state through
 * setScrollState, and getScrollState and isIdle read that stored value. Every method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and the
 * rest of the body is skipped.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 监听viewPager滑动状态，为其他功能提供支持
 */
class BaseViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    /**
     * Holds the last state reported by onPageScrollStateChanged. It starts at 0, which equals
     * ViewPager.SCROLL_STATE_IDLE, so isIdle is true before any scroll happens.
     */
    private var scrollState = 0

    init {
        val redirector = PatchRedirectCenter.getRedirector(31667, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        } else {
            // This listener is added only when no redirector handles construction. Otherwise
            // scrollState changes only through explicit setScrollState calls.
            this.addOnPageChangeListener(object : OnPageChangeListener {
                init {
                    PatchRedirectCenter.getRedirector(31666, 1.toShort())
                        ?.redirect(1.toShort(), this, this@BaseViewPager)
                }

                // Scroll offsets and page selection are not used by this class; these two
                // callbacks only forward to a redirector when one exists.
                override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPix: Int) {
                    PatchRedirectCenter.getRedirector(31666, 3.toShort())
                        ?.redirect(3.toShort(), this, pos, posOffset, posOffsetPix)
                }

                override fun onPageSelected(pos: Int) {
                    PatchRedirectCenter.getRedirector(31666, 4.toShort())
                        ?.redirect(4.toShort(), this, pos)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    val redirector = PatchRedirectCenter.getRedirector(31666, 2.toShort())
                    if (redirector != null) {
                        redirector.redirect(2.toShort(), this, state)
                        return
                    }
                    // Without a redirector, each state change (idle, dragging, settling) is
                    // written to the outer pager, and isIdle reads it later.
                    this@BaseViewPager.setScrollState(state)
                }
            })
        }
    }

    fun getScrollState(): Int {
        val redirector = PatchRedirectCenter.getRedirector(31667, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return this.scrollState
    }

    fun setScrollState(scrollState: Int) {
        val redirector = PatchRedirectCenter.getRedirector(31667, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, scrollState)
            return
        }
        this.scrollState = scrollState
    }

    val isIdle: Boolean
        /**
         * return true if current state is SCROLL_STATE_IDLE
         */
        get() {
            val redirector = PatchRedirectCenter.getRedirector(31667, 7.toShort())
            return if (redirector != null) {
                redirector.redirect(7.toShort(), this) as Boolean
            } else this.scrollState == SCROLL_STATE_IDLE
        }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31667, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, ev) as Boolean
        }
        // An IllegalArgumentException from the base ViewPager is caught and reported as not
        // intercepted, so the event keeps going to the children instead of crashing the app.
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31667, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, ev) as Boolean
        }
        // The same guard applies to touch handling: on IllegalArgumentException the event is
        // reported as not consumed.
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}

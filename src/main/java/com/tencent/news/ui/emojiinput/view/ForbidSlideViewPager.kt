/*
 * A ViewPager that neither intercepts nor consumes touch events, so a swipe never turns the page;
 * page changes have to come from calls such as setCurrentItem. Each override checks
 * PatchRedirectCenter first and returns the redirector's answer when one exists.
 */
package com.tencent.news.ui.emojiinput.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 禁止左右滑动的ViewPage
 */
class ForbidSlideViewPager : ViewPager {
    /**
     * Only the context-plus-attributes form exists, which is the one used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19088, 1.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(1.toShort(), this, context, attrs)
        }
    }

    override fun performClick(): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(19088, 4.toShort())
        if (null != patchRedirector) {
            return (patchRedirector.redirect(4.toShort(), this) as Boolean)
        }
        // super still runs, so the click listener and accessibility event fire, but the result is
        // always reported as false.
        super.performClick()
        return false
    }

    // 不拦截触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(19088, 2.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(2.toShort(), this, ev) as Boolean)
        // Returning false leaves every gesture with the child views, so taps on page content still
        // reach them.
        return false
    }

    // 不处理触摸事件，从而禁止滑动翻页
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(19088, 3.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(3.toShort(), this, ev) as Boolean)
        // Since ACTION_DOWN is refused as well, the rest of the gesture is not delivered here.
        return false
    }
}

/*
 * Sets up a vertical pager so its swipe gestures depend on the list fragment currently shown. The
 * constructor stores the pager and adapter, then calls setupPager to apply forced intercept and a
 * page margin, then calls setupPullListener to install a SwipeTouchListener. Three hooks on that
 * listener (shouldAllowScroll, onDragMove and shouldBlockIntercept) ask isFragmentScrollable
 * whenever the adapter has a current fragment. That method passes the listener's deltaY to the
 * fragment's shouldShowItem, and any other case falls back to the base listener.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.content.Context
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamListView
import com.tencent.news.widget.verticalviewpager.SwipeTouchListener
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class HomeTeamPagerHelper(context: Context, verticalViewPager: VerticalViewPager?, channelPagerAdapter: ChannelPagerAdapter?) {
    /**
     * Holds the pager passed to the constructor. setupPager and setupPullListener read it, and
     * every use is a safe call, so a null pager makes them do nothing.
     */
    private var className: VerticalViewPager? = null
    /**
     * Holds the adapter. The listener hooks read it at each event to find the current fragment.
     */
    private var module: ChannelPagerAdapter? = null

    init {
        // A registered hotfix patch takes over the method body when present.
        val redirector = PatchRedirectCenter.getRedirector(1624, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, verticalViewPager, channelPagerAdapter)
        } else {
            // Both fields must be assigned before setupPager and setupPullListener run, since
            // those methods read the pager through this field.
            className = verticalViewPager
            module = channelPagerAdapter
            setupPager(context)
            setupPullListener()
        }
    }

    private fun setupPullListener() {
        val redirector = PatchRedirectCenter.getRedirector(1624, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        className?.setPullListener(object : SwipeTouchListener() {
            init {
                val redirector1 = PatchRedirectCenter.getRedirector(1623, 1.toShort())
                if (redirector1 != null) {
                    redirector1.redirect(1.toShort(), this, this@HomeTeamPagerHelper)
                }
            }

            override fun shouldAllowScroll(): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(1623, 4.toShort())
                if (redirector != null) {
                    return redirector.redirect(4.toShort(), this) as Boolean
                }
                // Copying the field to a local allows the null check on it. isFragmentScrollable
                // still receives the field itself.
                val adapter = module
                if (adapter != null && adapter.getCurrentFragment() != null) {
                    // deltaY comes from SwipeTouchListener. Whatever shouldShowItem returns for it
                    // becomes this hook's answer.
                    return isFragmentScrollable(module, deltaY)
                }
                // With no adapter or no current fragment, the base listener's behaviour applies.
                return super.shouldAllowScroll()
            }

            override fun onDragMove(verticalViewPager: VerticalViewPager?, f: Float, f2: Float): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(1623, 3.toShort())
                if (redirector != null) {
                    return redirector.redirect(3.toShort(), this, verticalViewPager, f, f2) as Boolean
                }
                val adapter = module
                if (adapter != null && adapter.getCurrentFragment() != null) {
                    return isFragmentScrollable(module, deltaY)
                }
                return super.onDragMove(verticalViewPager, f, f2)
            }

            override fun shouldBlockIntercept(verticalViewPager: VerticalViewPager?, motionEvent: MotionEvent?): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(1623, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(2.toShort(), this, verticalViewPager, motionEvent) as Boolean
                }
                val adapter = module
                if (adapter != null && adapter.getCurrentFragment() != null) {
                    // Action 0 is MotionEvent.ACTION_DOWN. A down event skips the fragment check
                    // and falls through to the base method, while a null event or any other action
                    // defers to the fragment.
                    if (!(motionEvent != null && motionEvent.action == 0)) {
                        return isFragmentScrollable(module, deltaY)
                    }
                }
                return super.shouldBlockIntercept(verticalViewPager, motionEvent)
            }
        })
    }

    private fun setupPager(context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(1624, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context)
            return
        }
        className?.setForceAllowInterceptTouchEvent(true)
        // getDimensionPixelSize returns the margin already converted to whole pixels.
        className?.setPageMargin(context.resources.getDimensionPixelSize(ResourceIds.pageMargin))
    }

    /**
     * Returns false unless the current fragment is a HomeTeamListView. For example, a null
     * adapter, a null fragment or another fragment type all yield false, which the listener hooks
     * return directly.
     */
    private fun isFragmentScrollable(channelPagerAdapter: ChannelPagerAdapter?, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1624, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, channelPagerAdapter, i) as Boolean
        }
        val fragment: BaseListFragment? = channelPagerAdapter?.getCurrentFragment()
        if (fragment is HomeTeamListView) {
            return fragment.shouldShowItem(i)
        }
        return false
    }
}

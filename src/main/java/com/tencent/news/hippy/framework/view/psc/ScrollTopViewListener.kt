/*
 * Forwards nested scroll events from a top view to a RecyclerScrollConsumer for the list on the
 * current page of a HippyViewPager inside that view. The pager and list are found lazily through
 * ViewFinder on edge or scroll events, and are looked up again after a page is selected or the
 * scroll state becomes 0. Until a list is found, scroll events are dropped and edge checks use the
 * ScrollListener default.
 */
package com.tencent.news.hippy.framework.view.psc

import android.view.View
import android.view.ViewGroup
import com.tencent.mtt.hippy.views.viewpager.HippyViewPager
import com.tencent.mtt.hippy.views.viewpager.HippyViewPagerItem
import com.tencent.mtt.supportui.views.viewpager.ViewPager
import com.tencent.news.qndetail.scroll.ScrollListener

class ScrollTopViewListener(view: View) : ScrollListener {

    private var viewPager: HippyViewPager? = null
    private var delegate: ScrollListener? = null
    private lateinit var view: View
    /**
     * Starts true so the first edge or scroll event performs a lookup.
     */
    private var needsRebind = false
    /**
     * The list the delegate wraps; when a rebind finds the same list, the existing consumer and
     * its tracker are kept.
     */
    private var boundList: Any? = null

    init {
        this.view = view
        needsRebind = true
    }

    override fun onAwakenScrollBars(view: ViewGroup, flag: Int): Boolean {
        return false;
    }

    override fun onInterceptScrollEdge(newX: Float): Boolean {
        this.refreshTargets()
        return delegate?.onInterceptScrollEdge(newX) ?: super.onInterceptScrollEdge(newX)
    }

    override fun onScrollStateChanged(view: ViewGroup, newState: Int) {
        // This only flags a rebind; the new target is resolved on the next edge or scroll event,
        // so this state change still goes to the current delegate.
        if (0 == newState) {
            needsRebind = true
        }
        delegate?.onScrollStateChanged(view, newState)
    }

    override fun onScrolled(view: ViewGroup, scrollState: IntArray) {
        this.refreshTargets()
        delegate?.onScrolled(view, scrollState)
    }

    private fun refreshTargets() {
        // The lookup also runs whenever the pager or delegate is missing, so the search repeats on
        // every event until both are found.
        if (needsRebind || viewPager == null || delegate == null) {
            needsRebind = false
            this.attachPager()
            viewPager?.let { this.bindCurrentPage(it) }
        }
    }

    private fun bindCurrentPage(viewPager: HippyViewPager) {
        val currentPage = viewPager.currentItemView
        // Only the first child of a HippyViewPagerItem is searched; any other page type leaves the
        // previous delegate in place.
        val currentView = if (currentPage is HippyViewPagerItem) currentPage else null
        currentView?.getChildAt(0)?.let {
            view -> ViewFinder.findView(view, ViewFinder.recyclerViewClass)?.let {
                recyclerView -> if (recyclerView !== boundList || delegate == null) {
                    boundList = recyclerView
                    delegate = RecyclerScrollConsumer(recyclerView)
                }
            }
        }
    }

    private fun attachPager() {
        // The pager is searched for once and reused, and the page listener is installed only when
        // it is found.
        if (viewPager != null) return
        viewPager = ViewFinder.findView(view, HippyViewPager::class.java)?.also {
            it.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(oldState: Int, newState: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The next event then binds the list of the newly selected page.
                    needsRebind = true
                }

            })
        }
    }

}

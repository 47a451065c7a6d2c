/*
 * Forwards a pager's scroll callbacks to a dispatcher, but only while a scroll consumer exists for
 * the pager's current page. That consumer comes from the factory, which gets the pager and its
 * current index and may return null. A page selection or an idle scroll state only marks the
 * consumer stale. Each callback first calls ensureConsumer, so the consumer is rebuilt on the next
 * event. The consumer itself only answers edge interception, and the dispatcher receives the state
 * and offset events.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.tencent.news.qndetail.scroll.ScrollListener

class PagerScrollConsumer(
    pager: ViewPager,
    private val consumerFactory: (ViewPager, Int) -> ScrollListener?,
    private val lazy: Boolean,
    private val dispatcher: NestedContentScrollDispatcher?
) : ScrollListener {

    /** 是否需要刷新 consumer 的实例 */
    private var needsRefresh = true

    init {
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                needsRefresh = true
            }
        })
    }

    override fun onInterceptScrollEdge(offset: Float): Boolean {
        ensureConsumer()
        return consumer?.onInterceptScrollEdge(offset) ?: false
    }

    override fun onScrollStateChanged(group: ViewGroup, state: Int) {
        // 0: idle
        if (state == 0) {
            needsRefresh = true
        }
        ensureConsumer()
        if (consumer != null) {
            dispatcher?.onScrollStateChanged(group, state)
        }
    }

    override fun onScrolled(group: ViewGroup, offsets: IntArray) {
        ensureConsumer()
        if (consumer != null) {
            dispatcher?.onScrolled(group, offsets)
        }
    }

    private var consumer: ScrollListener? = null

    private fun ensureConsumer() {
        // With lazy true, a null consumer makes the factory run again on every event. With lazy
        // false, a null consumer stays null until the next page change or idle state.
        if (needsRefresh || (lazy && consumer == null)) {
            needsRefresh = false
            consumer = consumerFactory(pager, pager.currentItem)
        }
    }

    private val pager = pager

}

/*
 * Forwards scroll events and scroll metrics to a ScrollListener that consumerFactory builds for
 * the pager's current item. A dirty flag says when that delegate must be rebuilt: it starts true,
 * is set again on page selection and whenever the scroll state returns to idle, and is cleared by
 * refreshConsumer when the factory runs. Only the event methods call refreshConsumer; the metric
 * getters read consumer as it stands, so they return 0 until some event has built one.
 */
package com.tencent.news.qndetail.scroll.impl

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.viewpager.widget.ViewPager
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.log
import com.tencent.news.qndetail.scroll.IS_LOG_EN

/**
 * 需要嵌套viewpager使用的
 *
 * @param [cacheConsumer] viewpager对应的消耗者是否缓存
 */
class NestedViewPagerScrollConsumer(
    private val pager: ViewPager,
    private val consumerFactory: (pager: ViewPager, item: Int) -> ScrollListener,
    private val cacheConsumer: Boolean
) : ScrollListener {

    /**
     * The current delegate; it is assigned only inside refreshConsumer.
     */
    var consumer: ScrollListener? = null
        private set(value) {
            field = value
        }

    /**
     * True at start, so the first intercept or scroll event builds the initial delegate.
     */
    private var dirty = true

    init {
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The new page's delegate is not built here; it is built lazily on the next event.
                dirty = true
            }
        })
    }

    override fun onAwakenScrollBars(child: ViewGroup, scrollBarStyle: Int): Boolean {
        return false
    }

    override fun computeConsumerScrollExtent(): Int {
        return consumer?.computeConsumerScrollExtent() ?: 0
    }

    override fun computeConsumerScrollOffset(): Int {
        return consumer?.computeConsumerScrollOffset() ?: 0
    }

    override fun computeConsumerScrollRange(): Int {
        return consumer?.computeConsumerScrollRange() ?: 0
    }

    override fun onInterceptFling(velocityX: Int, velocityY: Int): Int {
        refreshConsumer()
        // With no delegate, -1 is returned.
        return consumer?.onInterceptFling(velocityX, velocityY) ?: -1
    }

    override fun onInterceptScrollEdge(distance: Float): Boolean {
        refreshConsumer()
        return consumer?.onInterceptScrollEdge(distance) ?: false
    }

    override fun onScrollStateChanged(viewGroup: ViewGroup, scrollState: Int) {
        // Marking dirty before refreshConsumer means every idle transition rebuilds the delegate,
        // and the rebuilt delegate is the one that receives this idle state.
        if (scrollState == SCROLL_STATE_IDLE) {
            dirty = true
        }
        refreshConsumer()
        consumer?.onScrollStateChanged(viewGroup, scrollState)
    }

    override fun onScrolled(viewGroup: ViewGroup, thisTime: IntArray) {
        if (IS_LOG_EN) {
            Log.i("QNDetail", "NestedViewPagerScrollConsumer: " + thisTime.log, null)
        }

        refreshConsumer()
        consumer?.onScrolled(viewGroup, thisTime)
    }

    private fun refreshConsumer() {
        if (!dirty && (!cacheConsumer || consumer != null)) {
            // 不脏，且不缓存或已有消耗者时，沿用当前消耗者
            return
        }
        // The flag is cleared before the factory runs. If the factory throws, the next event will
        // therefore not retry the build.
        dirty = false
        consumer = consumerFactory(pager, pager.currentItem)
    }
}

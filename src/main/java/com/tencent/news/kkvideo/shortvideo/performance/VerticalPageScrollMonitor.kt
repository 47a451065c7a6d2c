/*
 * Sends a pager's scroll-state changes to a SceneDispatcher for one scene. This starts only after
 * register adds the monitor as a page-change listener.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import androidx.viewpager.widget.ViewPager
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.frame.SceneDispatcher
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class VerticalPageScrollMonitor(private val pager: VerticalViewPager, scene: BizScene) : ViewPager.OnPageChangeListener {
    private var frameMonitor: SceneDispatcher = SceneDispatcher(scene)

    override fun onPageScrollStateChanged(state: Int) {
        // Idle calls onStart, while dragging or settling passes the raw state to onEvent.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            frameMonitor.onStart()
        } else {
            frameMonitor.onEvent(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    fun register() {
        pager.addOnPageChangeListener(this)
    }


}

/*
 * Dims and restores a set of bottom views in response to item view events and screen changes. Each
 * view gets one ViewDimmer kept in its tag under DIMMER_TAG_ID, so repeated calls, and any
 * controller holding the same view, share one saved alpha. Entering or leaving the screen always
 * restores the views.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import android.view.View
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView

/**
 * 按事件调暗或恢复多个底部视图
 */
class ShortVideoBottomController: ShortVideoItemView {

    private lateinit var views: ArrayList<View>

    init {
        views = ArrayList()
    }

    /**
     * Appends without removing duplicates; a view added twice still maps to one dimmer through its
     * tag.
     */
    fun addViews(viewList: List<View>) {
        viewList.toCollection(views)
    }

    fun showAll() {
        views.map { getOrCreateHolder(it) }.forEach {
            it.restoreAlpha()
        }
    }

    fun hideAll() {
        views.map { getOrCreateHolder(it) }.forEach {
            it.dimAlpha()
        }
    }

    class ViewDimmer(private val view: View) {
        /**
         * Guards against double dimming: without it, a second dimAlpha would save the dimmed value
         * as the original, and restoreAlpha could never bring the view back.
         */
        private var dimmed = false
        private var originalAlpha = 1.0f

        fun restoreAlpha() {
            if (!dimmed) return
            dimmed = false
            view.alpha = originalAlpha
        }

        fun dimAlpha() {
            if (dimmed) return
            dimmed = true
            originalAlpha = view.alpha
            // For example, 0.8 becomes 0.24, and restoreAlpha puts back 0.8.
            view.alpha = originalAlpha * 0.3f // 透明度降为原来的 30%
        }
    }

    fun getOrCreateHolder(view: View): ViewDimmer {
        val dimmerTagKey = ShortVideoIds.DIMMER_TAG_ID
        return view.getTag(ShortVideoIds.DIMMER_TAG_ID) as? ViewDimmer ?: ViewDimmer(view).apply {
            view.setTag(dimmerTagKey, this)
        }
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        if (event.identifier == "event_id_week_bottom_view") {
            hideAll()
        } else if (event.identifier == "event_id_recover_bottom_view") {
            showAll()
        }
    }

    override fun showInScreen() {
        showAll()
    }

    override fun dismissInScreen(fromUser: Boolean) {
        showAll()
    }

}

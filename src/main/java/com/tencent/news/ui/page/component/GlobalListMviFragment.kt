/*
 * A global list fragment that takes on the Mavericks view contract, turns auto scroll on and
 * ignores state invalidation.
 */
package com.tencent.news.ui.page.component

import com.airbnb.mvrx.MavericksView
import com.tencent.news.basebiz.ChannelTrackable
import com.tencent.news.event.AutoScrollSwitch

/**
 *
 * 接入MavericksView的全局列表Fragment。
 *
 */
class GlobalListMviFragment : GlobalListComponentFragment(), MavericksView, AutoScrollSwitch,
    ChannelTrackable {
    override fun enableAutoScroll(): Boolean = true

    /**
     * Mavericks calls invalidate when state changes, so with this empty body the fragment redraws
     * nothing from view-model state.
     */
    override fun invalidate() {
        // 不做处理
    }
}

/*
 * Forwards page show and hide events of a list fragment to ChannelTracker. This happens only when
 * the fragment implements ChannelReportable or ChannelTrackable; other fragments are ignored.
 */
package com.tencent.news.basebiz

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.ui.module.core.PageLifecycleBehavior

class FragmentVisibilityListener(private val fragment: BaseListFragment) : PageLifecycleBehavior() {

    override fun onShow() {
        super.onShow()
        when (fragment) {
            is ChannelReportable,
            is ChannelTrackable -> {
                val channelKey = fragment.getChannelModel()?.channelKey ?: ""
                ChannelTracker.notifyChannelShow(channelKey)
            }
        }
    }

    override fun onHide() {
        super.onHide()
        when (fragment) {
            is ChannelReportable,
            is ChannelTrackable -> {
                // When the model or key is missing, onShow falls back to an empty key, but this
                // falls back to the top channel key.
                val channelKey = fragment.getChannelModel()?.channelKey ?: "news_news_top"
                ChannelTracker.notifyChannelHide(channelKey)
            }
        }
    }
}

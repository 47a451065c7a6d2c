/*
 * Maps a list fragment to a performance scene by exact match on its channel key. Unknown channels
 * get null, and PerfMonitorStarter then skips monitoring. Logging here is a no-op.
 */
package com.tencent.news.list.framework.logic.performance

import androidx.annotation.VisibleForTesting
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.perf.api.BizScene

object MonitorHelper {

    fun log(fragment: BaseListFragment, msg: String) {
        // Intentionally empty.
    }

    /**
     * Both findScene and sceneOf give the same result as sceneForChannel on the channel key.
     */
    fun findScene(fragment: BaseListFragment): BizScene? {
        return sceneOf(fragment)
    }

    fun sceneOf(fragment: BaseListFragment): BizScene? {
        return sceneForChannel(fragment.channelKey)
    }

    @VisibleForTesting
    fun sceneForChannel(channelId: String): BizScene? {
        // Two sports-related keys share PluginChannel. Matching is exact and case-sensitive.
        return when (channelId) {
            "news_news_top" -> BizScene.NormalChannel
            "news_news_sports" -> BizScene.PluginChannel
            "news_news_nba" -> BizScene.PluginChannel
            "news_news_newsub" -> BizScene.FocusChannel
            "news_video_child_newRecommend" -> BizScene.VideoChannel
            else -> null
        }
    }
}

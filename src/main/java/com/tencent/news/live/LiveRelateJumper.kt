/*
 * Declares a router API for jumping to related live streams and tracking subscribe and follow
 * state by live id.
 */
package com.tencent.news.live

import android.content.Context
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LiveRelateJumper {

    fun jumpToLive(context: Context, relateLiveInfo: RelateLiveInfo, jumpDirectly: Boolean)

    fun onRelateLiveClick(relateLiveInfo: RelateLiveInfo)

    fun setSubscribed(liveId: String, subscribe: Boolean)

    /**
     * Takes a nullable list with nullable entries and returns a single related live info, or null.
     */
    fun findRelateLive(relateLiveList: MutableList<RelateLiveInfo?>?): RelateLiveInfo?

    fun isSubscribed(liveId: String): Boolean

    fun isFollowed(liveId: String): Boolean

    /**
     * @property subscribed 是否已预约
     * @property text 文案
     */
    class LiveRelateResult constructor(
        val subscribed: Boolean,
        val text: String?
    )
}

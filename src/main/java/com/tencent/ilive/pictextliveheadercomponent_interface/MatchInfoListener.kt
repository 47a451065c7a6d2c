package com.tencent.ilive.pictextliveheadercomponent_interface

import com.tencent.ilive.base.model.LiveMatchInfo

/**
 * 图文大卡片比分更新回调
 */
interface MatchInfoListener {
    /**
     * 图文大卡数据更新
     */
    fun onMatchInfoUpdate(liveMatchInfo: LiveMatchInfo)
}

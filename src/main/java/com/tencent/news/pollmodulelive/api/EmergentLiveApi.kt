package com.tencent.news.pollmodulelive.api

import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.qnrouter.annotation.Api

/**
 * 直播动态插入功能，外层调用的入口
 */
@Api
interface EmergentLiveApi : PollItem {

    /**
     * 添加一个listener
     * @param listener 收到的listener
     */
    fun addEmergentLiveListener(listener: (EmergentLiveData) -> Unit)

    /**
     * 移除一个listener
     * @param listener 收到的listener
     */
    fun removeEmergentLiveListener(listener: (EmergentLiveData) -> Unit)
}

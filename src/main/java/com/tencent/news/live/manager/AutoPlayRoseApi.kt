package com.tencent.news.live.manager

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 玫瑰直播自动播放控制器
 */
@Api
interface AutoPlayRoseApi {
    /**
     * 初始化自动播放控制器
     *
     * @param item 数据
     * @param channel 频道
     */
    fun createController(item: Item, channel: String): AutoPlayController
}

package com.tencent.news.pollmodulelive.api

import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.qnrouter.annotation.Api

/**
 * 通过拉用户列表的方式获取直播信息
 */
@Api
interface UserPullLiveApi : PollItem {
    /**
     * 添加一个listener
     * @param key 这个listener的key
     * @param userLiveListener 收到的listener
     */
    fun addUserPullLiveListener(key: String, userLiveListener: (String, Int) -> Unit)

    /**
     * 移除一个listener
     * @param key 这个listener的key
     * @param userLiveListener 收到的listener
     */
    fun removeUserPullLiveListener(key: String, userLiveListener: (String, Int) -> Unit)
}

/*
 * Declares a pollable item through which callers add and remove callbacks for a given suid, each
 * callback receiving an integer live status.
 */
package com.tencent.news.pollmodulelive.api

import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.qnrouter.annotation.Api

@Api
interface UserLiveStatusApi : PollItem {
    /**
     * 用户与直播状态的监听
     * @param suid 需要关注的suid
     * @param pollItemChangeListener 监听回调
     */
    fun addLiveStatusListener(suid: String, pollItemChangeListener: (Int) -> Unit)

    /**
     * 移除直播状态的监听
     */
    fun removeLiveStatusListener(suid: String, pollItemChangeListener: (Int) -> Unit)
}

package com.tencent.news.helper

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.UserInfoManager

object GuestInfoRefresher {
    /**
     * 刷新用户信息，更新本地关注缓存，并发送写回事件更新UI。
     * @param guestInfo 需要刷新的用户信息
     */
    fun refreshGuestInfo(guestInfo: GuestInfo?) {
        if (!UserInfoManager.getUserInfo().isMainAvailable) return
        UserFocusCache.getInstance().updateGuestInfo(guestInfo, guestInfo?.subCount)
        ListWriteBackEvent.create(3).post()
    }
}

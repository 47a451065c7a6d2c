/*
 * Refreshes a guest's entry in the focus cache and then posts a list write-back event, but only
 * while the main user login is available.
 */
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
        // Returns before anything else, the event included, when isMainAvailable is false; a null
        // guestInfo still posts the event.
        if (!UserInfoManager.getUserInfo().isMainAvailable) return
        UserFocusCache.getInstance().let { cache ->
            // Only a guest already in the focus cache is refreshed there.
            if (guestInfo != null && cache.containsId(cache.getFocusId(guestInfo))) {
                cache.putItem(guestInfo, cache.getModelTitle(guestInfo), System.currentTimeMillis())
            }
        }
        ListWriteBackEvent.create(3).post()
    }
}

/*
 * Decides whether the user described by a possibly null GuestInfo is a guest.
 */
package com.tencent.news

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface GuestChecker {
    /**
     * 判断一个用户是否是游客用户
     */
    fun isGuestUser(guestInfo: GuestInfo?): Boolean
}

/*
 * Registers an IMasterUserCheckerService implementation through the @Service annotation. It
 * answers whether a GuestInfo is the "master" user by delegating to GuestInfoUtils.isCurrentUser.
 */
package com.tencent.news.oauth

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.IMasterUserCheckerService
import com.tencent.news.qnrouter.annotation.Service

@Service(service = IMasterUserCheckerService::class)
class MasterUserChecker : IMasterUserCheckerService {

    /**
     * 判断是否为"主人"
     *
     * @param guestInfo 待判断的用户信息 [GuestInfo]
     * @see GuestInfoUtils.isCurrentUser
     */
    override fun isMasterUser(guestInfo: GuestInfo): Boolean {
        return GuestInfoUtils.isCurrentUser(guestInfo)
    }
}

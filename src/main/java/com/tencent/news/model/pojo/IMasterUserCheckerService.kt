/*
 * Router-exposed service that decides whether a GuestInfo belongs to a master user.
 */
package com.tencent.news.model.pojo

import com.tencent.news.qnrouter.annotation.Api

@Api
interface IMasterUserCheckerService {
    fun isMasterUser(userInfo: GuestInfo): Boolean
}

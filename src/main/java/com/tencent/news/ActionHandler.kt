/*
 * Carries out a user action from UserInfoModel data, optionally reporting a Boolean result to a
 * callback.
 */
package com.tencent.news

import com.tencent.news.model.UserInfoModel
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ActionHandler {
    fun performAction(actionInfo: UserInfoModel.Data.ActionInfo, callback: ((Boolean) -> Unit)? = null)
}

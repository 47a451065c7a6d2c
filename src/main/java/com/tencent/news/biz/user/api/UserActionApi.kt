/*
 * Submits an action string and reports the outcome through an optional ActionCallback.
 */
package com.tencent.news.biz.user.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface UserActionApi {

    fun submitAction(action: String?, callback: ActionCallback?)

}

/*
 * Router-exposed API with one operation that starts push setup.
 */
package com.tencent.news.push.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PushApi {
    fun initPush()
}

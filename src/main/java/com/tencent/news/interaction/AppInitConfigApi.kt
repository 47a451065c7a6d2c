/*
 * Router-exposed API for the app init config: fetching with an optional callback, reading the
 * possibly-null value, and refreshing.
 */
package com.tencent.news.interaction

import com.tencent.news.model.pojo.config.AppInitConfig
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.ResponseCallback

@Api
interface AppInitConfigApi {

    fun fetchConfig(callback: ResponseCallback<AppInitConfig>? = null)

    fun getAppInitConfig(): AppInitConfig?

    fun refresh()
}

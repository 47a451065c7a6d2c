/*
 * Handles the outcome of the skin request made by CityWeatherAnimationConfig, using the city list,
 * the requested key and the caller's callback captured when it is built. On success it stores and
 * persists every non-null returned skin through putAnimUrl. Each outcome then calls deliverResult,
 * which falls back to a default when the requested key was not returned.
 */
package com.tencent.news.utilshelper

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 网络结果回调：写入缓存 → 查询缓存 → 返回结果
 */
class SkinFetchCallback(
    private val city: String,
    private val cacheKey: String,
    private val callback: StringCallback,
) : ResponseCallback<CityWeatherAnimDataResp> {

    override fun onSuccess(
        request: TNRequest<CityWeatherAnimDataResp?>?,
        result: CommandResult<CityWeatherAnimDataResp?>?
    ) {
        // If the result, its data or its skins list is missing, storing is skipped and the code
        // goes straight to the fallback.
        val dataList = result?.data?.skins?.filterNotNull()
        if (dataList != null) {
            for (data in dataList) {
                // Each entry is stored under its own cityWeatherKey, which need not equal
                // cacheKey.
                CityWeatherAnimationConfig.instance.putAnimUrl(city, data.cityWeatherKey, data.weatherAnim)
            }
        }
        CityWeatherAnimationConfig.deliverResult(CityWeatherAnimationConfig.instance, city, cacheKey, callback)
    }
    override fun onError(
        request: TNRequest<CityWeatherAnimDataResp?>?,
        result: CommandResult<CityWeatherAnimDataResp?>?
    ) {
        CityWeatherAnimationConfig.deliverResult(CityWeatherAnimationConfig.instance, city, cacheKey, callback)
    }
    override fun onCanceled(
        request: TNRequest<CityWeatherAnimDataResp?>?,
        result: CommandResult<CityWeatherAnimDataResp?>?
    ) {
        CityWeatherAnimationConfig.deliverResult(CityWeatherAnimationConfig.instance, city, cacheKey, callback)
    }
}

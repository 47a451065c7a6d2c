/*
 * Fetches weather for an area code and keeps the latest result for each code in an in-memory map.
 * fetchWeather takes the code from its argument or from resolveLocation, sends a GET request with
 * the scene and time range, and hands the parsed reply to WeatherDataCallback. The callback wraps
 * the data with the city name, code and fetch time, passes it to the caller, then stores it in the
 * cache. Failures and replies without data give the caller null.
 */
package com.tencent.news.weather.loader

import com.tencent.news.constants.UrlConstants
import com.tencent.news.location.LocationManager2
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.submenu.getChannelData
import com.tencent.news.submenu.getChannelInfo
import com.tencent.news.utils.AppUtil
import com.tencent.news.weather.model.CityInfo
import com.tencent.news.weather.model.WeatherDataWrapper
import com.tencent.news.weather.utils.WeatherLog
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.HashMap

internal object WeatherDataFetcher {

    /**
     * Keyed by area code, and each successful fetch overwrites the entry for its code. getCache
     * returns this same map, so callers see and can change the live entries.
     */
    private val cache = HashMap<String, WeatherDataWrapper>()

    fun getCache(): HashMap<String, WeatherDataWrapper> {
        return cache
    }

    fun fetchWeather(
        adCode: String,
        fromScene: String,
        startTime: String,
        endTime: String,
        callback: ((WeatherDataWrapper?) -> Unit)?
    ) {
        // The name is resolved even when adCode is given, so a caller-supplied code can be paired
        // with the name of the locally resolved city.
        val cityName = resolveLocation().first
        // A blank result ends the call after passing null to callback.
        val finalAdCode = adCode.ifEmpty { resolveLocation().second }.takeIf(String::isNotBlank) ?: run {
            WeatherLog.logInfo("WeatherDataFetcher", "天气服务获取地区出错")
            callback?.invoke(null)
            return
        }
        TNRequest.GetRequest<WeatherResp>(UrlConstants.readHostUrl + "i/getWeather")
            .responseOnMain(true)
            .jsonParser { body ->
                parseWeatherResp(body)
            }
            .addBodyParams("adcode", finalAdCode)
            .addBodyParams("from_scene", fromScene)
            .addBodyParams("start_time", startTime)
            .addBodyParams("end_time", endTime)
            .apply {
                // Debug builds send an extra debug_wcode parameter.
                if (AppUtil.isDebugMode()) {
                    addBodyParams("debug_wcode", "01")
                }
                // The same callback serves both success and failure, so a null result can mean
                // either an error or a reply without data.
                response(
                    WeatherDataCallback(
                        cityName = cityName,
                        adCode = finalAdCode,
                        onSuccess = callback,
                        onFailure = callback
                    )
                )
                // Nothing is sent until submit, so every parameter and the response handler must
                // be set before it.
                submit()
            }
    }

    /**
     * 依次从定位城市、推荐城市频道、用户已选的城市频道中获取城市名称和地区编码
     */
    fun resolveLocation(): Pair<String, String> {
        // First choice is the located city, used only when its code is not blank. Its name stays
        // as the fallback name if later steps supply the code.
        val city = LocationManager2.getInstance().getValidCity()
        var cityName = city?.locCityName ?: ""
        city?.adCode?.takeIf(String::isNotBlank)?.let { adCode ->
            return Pair(cityName, adCode)
        }

        // Second choice is the recommended city channel from channel storage. The name is replaced
        // only when that channel has a city code.
        val recommendCity = Services.get(com.tencent.news.qnchannel.api.ChannelManager::class.java)?.storage?.recommendCity ?: ""
        val recommendInfo = getChannelInfo("recommend_city", recommendCity)
        if (recommendInfo?.city?.adCode != null) {
            cityName = recommendInfo.channelName ?: ""
        }
        recommendInfo?.city?.adCode?.toString()?.let { adCode ->
            return Pair(cityName, adCode)
        }

        // Last choice is the first user channel that ChannelManager reports as visible. For
        // example, a located city named A with a blank code, no recommended code and a visible
        // channel without a city gives Pair(A, "").
        val channelId = (getChannelData()?.userChannels ?: emptyList()).find { id ->
            ChannelManager.getInstance().isChannelVisible(id)
        }
        val channelInfo = ChannelDataHelper.findChannelInfo(channelId ?: "")
        if (channelInfo?.city?.adCode != null) {
            cityName = channelInfo.channelName ?: ""
        }
        return Pair(cityName, channelInfo?.city?.adCode?.toString() ?: "")
    }

    /**
     * Gson maps the whole body to WeatherResp; the nested data is read later in onSuccess.
     */
    private fun parseWeatherResp(body: String): WeatherResp =
        GsonProvider.getGsonInstance().fromJson(body, WeatherResp::class.java)

    /**
     * Holds the name and code captured when the request was built, so the cached wrapper records
     * the area that was asked for.
     */
    private class WeatherDataCallback(
        private val cityName: String,
        private val adCode: String,
        private val onSuccess: ((WeatherDataWrapper?) -> Unit)?,
        private val onFailure: ((WeatherDataWrapper?) -> Unit)?
    ) : ResponseCallback<WeatherResp> {
        override fun onSuccess(
            request: TNRequest<WeatherResp>?,
            result: CommandResult<WeatherResp>?
        ) {
            // A reply without inner data is passed on as null and is not cached.
            val data = result?.data?.data
            if (data != null) {
                val cityInfo = CityInfo(cityName, adCode)
                val weatherData = WeatherDataWrapper(System.currentTimeMillis(), cityInfo, data)
                // The caller runs before the cache write, so reading getCache for this code inside
                // the callback still gives the previous entry.
                onSuccess?.invoke(weatherData)
                // 缓存数据
                WeatherDataFetcher.getCache()[adCode] = weatherData
            } else {
                onSuccess?.invoke(null)
                WeatherLog.logInfo("WeatherDataFetcher", "数据出错，${result?.data?.data}")
            }
        }

        override fun onError(
            request: TNRequest<WeatherResp>?,
            result: CommandResult<WeatherResp>?
        ) {
            // Errors give null and leave any cached entry for this code unchanged.
            onFailure?.invoke(null)
            WeatherLog.logInfo("WeatherDataFetcher", "数据出错，${result?.data?.data}")
        }


        // A cancelled request never calls back, so the caller gets no result at all.
        override fun onCanceled(
            request: TNRequest<WeatherResp>?,
            result: CommandResult<WeatherResp>?
        ) {
            // Nothing to do
        }

    }

}

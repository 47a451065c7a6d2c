/*
 * Resolves a weather animation URL for a city list and a weather condition, keyed as
 * "<cities>_<weather>". loadAnimation checks the shared in-memory map, then the preferences store
 * in CityWeatherCache, and then posts a request. The request's SkinFetchCallback writes the
 * returned entries through putAnimUrl and finishes with loadSkinUrl. loadSkinUrl fills a missing
 * key from the city list's "_sunny" cache entry or a built-in default before answering. The map
 * and the pending request live in the companion, so every instance shares them.
 */
package com.tencent.news.utilshelper

import com.tencent.news.constants.UrlConstants
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.GsonUtils
import com.tencent.news.weather.api.WeatherReportApi
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.ConcurrentHashMap

class CityWeatherAnimationConfig {

    companion object {
        val instance = CityWeatherAnimationConfig()

        /**
         * Lazily created concurrent map shared by all instances; entries last for the process and
         * nothing here removes them.
         */
        private val cityToWeather: ConcurrentHashMap<String, String> by lazy { ConcurrentHashMap() }

        val cityToWeatherMap: ConcurrentHashMap<String, String>
            get() = cityToWeather

        /**
         * Holds at most one request; a new fetch cancels whichever request is still held here.
         */
        private var pendingRequest: TNRequest<CityWeatherAnimDataResp>? = null

        fun parseResponse(responseData: String): CityWeatherAnimDataResp? {
            return GsonUtils.fromJson(responseData, CityWeatherAnimDataResp::class.java)
        }

        /**
         * SkinFetchCallback uses this on success, error and cancel alike, so each outcome ends in
         * loadSkinUrl.
         */
        fun deliverResult(cal: CityWeatherAnimationConfig, strCityList: String, localKey: String, callback: StringCallback) {
            cal.loadSkinUrl(strCityList, localKey, callback)
        }
    }

    /**
     * 先查内存，再查本地缓存，最后发起网络请求更新动画地址
     */
    fun loadAnimation(strCityIds: String, strWeather: String, callback: StringCallback) {
        // For example, ids "101,102" and weather "rain" give the key "101,102_rain".
        val localKey = "${strCityIds}_$strWeather"
        // A memory hit answers once and skips both the cache and the network.
        if (cityToWeatherMap.containsKey(localKey)) {
            callback.onResult(cityToWeatherMap[localKey])
            return
        }
        //尝试读取缓存
        val cache = CityWeatherCache.instance.getWeatherAnimUrl(localKey)
        // A cached URL is delivered at once, but the request below still runs, so the callback can
        // be invoked a second time with the fresh or fallback value.
        if (!cache.isNullOrEmpty()) {
            callback.onResult(cache)
        }
        //触发网络请求
        fetchFromNetwork(strCityIds, localKey, callback)
    }
    /**
     * Reads memory only and returns an empty string when the key has not been loaded.
     */
    fun getAnimUrl(strCityList: String, strWeather: String): String {
        val localKey = "${strCityList}_$strWeather"
        return cityToWeatherMap[localKey] ?: ""
    }
    private fun fetchFromNetwork(strCityList: String, localKey: String, callback: StringCallback) {
        pendingRequest?.cancelRequest()
        // Only the city list is sent, not the weather, so the response can carry entries for
        // several keys.
        pendingRequest = TNRequest.PostRequest<CityWeatherAnimDataResp>(UrlConstants.readHostUrl + "navbar/channel-skins")
            .addBodyParam("channel_ids", strCityList)
            .responseOnMain(true)
            .jsonParser { s -> parseResponse(s) }
            .response(SkinFetchCallback(strCityList, localKey, callback))
            .submit()
    }

    /**
     * 内存中没有该key时，回落到本地缓存或默认动画地址，然后回调结果
     */
    fun loadSkinUrl(strCityList: String, localKey: String, callback: StringCallback) {
        // Reached after the network step when the response held no entry for this key.
        if (!cityToWeatherMap.containsKey(localKey)) {
            if (!WeatherReportApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(WeatherReportApi::class.java, "_default_impl_", null)?.uploadE("setLottieSkin", "尝试加载配置的【网络】，key=$localKey, 默认值")
            // Falls back to the URL stored for the same city list with the weather "sunny", such
            // as "101,102_sunny".
            val localConfig = CityWeatherCache.instance.getWeatherAnimUrl("${strCityList}_sunny")
            if(localConfig.isNullOrEmpty()){
                // memoryOnly keeps the default out of preferences, so a later run still tries the
                // network, while later calls in this process are answered from memory.
                putAnimUrl(strCityList, localKey, "https://cdn.example/reshub/news_android/commonfile/city_lottie_anim.lottie", true)
            }else putAnimUrl(strCityList, localKey, localConfig)
        }
        if (!WeatherReportApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("setLottieSkin", "尝试加载配置的【网络】，key=$localKey, url=${cityToWeatherMap[localKey]}")
        // The key is in the map by now, so the callback receives a URL.
        callback.onResult(cityToWeatherMap[localKey])
    }

    /**
     * 保存城市天气动画信息
     * @param strCityList 城市列表
     * @param localKey 城市天气key
     * @param weatherAnim 城市天气动画
     * @param memoryOnly 为 true 时只写入内存
     */
    fun putAnimUrl(strCityList: String, localKey: String, weatherAnim: String, memoryOnly: Boolean = false) {
        cityToWeatherMap[localKey] = weatherAnim
        // Memory is updated first, so getAnimUrl sees the value even when persistence is skipped.
        if (memoryOnly) return

        // Each saved key overwrites the city-list entry, so that entry keeps the URL of the last
        // key written for the list.
        CityWeatherCache.instance.saveCityAnimUrl(strCityList, weatherAnim)
        CityWeatherCache.instance.saveWeatherAnimUrl(localKey, weatherAnim)
    }
}

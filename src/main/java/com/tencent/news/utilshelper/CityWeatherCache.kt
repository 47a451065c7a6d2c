/*
 * Keeps weather animation values in two places. One is in-process maps in the companion, which are
 * shared by every instance and lost when the process ends. The other is a private
 * SharedPreferences file, whose keys carry the prefix "city_anim_url_" or "weather_anim_url_" so
 * the two kinds never clash.
 */
package com.tencent.news.utilshelper

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper

class CityWeatherCache {

    companion object {

        val instance = CityWeatherCache()
        private val animationMap: HashMap<String, String> by lazy { HashMap() }
        /**
         * This map is public, so callers can change it directly as well as through putAnimStatus.
         */
        val animStatusMap: HashMap<String, String> by lazy { HashMap() }
    }

    fun getAnimation(key: String): String =
        animationMap[key] ?: ""

    fun getAnimStatus(key: String): String =
        animStatusMap[key] ?: ""

    fun putAnimation(key: String, status: String) {
        animationMap[key] = status
    }

    fun putAnimStatus(key: String, status: String) {
        animStatusMap[key] = status
    }

    /**
     * Fetched anew on each read and write rather than kept in a field.
     */
    private fun getPrefs(): SharedPreferences{
        return DefaultSpHelper.getSharedPreferences(AppUtil.getGlobalApplication(), "city_weather_sp", Context.MODE_PRIVATE)
    }

    fun getCityAnimUrl(cityListKey: String) : String?{
        return getPrefs().getString("city_anim_url_$cityListKey", null)
    }

    fun saveCityAnimUrl(cityListKey: String, weatherAnim: String) {
        // apply() writes to disk asynchronously, while reads from the same preferences see the
        // value at once.
        getPrefs().edit().putString("city_anim_url_$cityListKey", weatherAnim).apply()
    }

    /**
     * A null key becomes the literal text "weather_anim_url_null" through the string template.
     */
    fun getWeatherAnimUrl(localKey: String?) : String?{
        return getPrefs().getString("weather_anim_url_$localKey", null)
    }

    fun saveWeatherAnimUrl(localKey: String, weatherAnim: String) {
        getPrefs().edit().putString("weather_anim_url_$localKey", weatherAnim).apply()
    }
}

/*
 * Models a weather response that Gson fills from JSON, using the @SerializedName keys where they
 * are given and the field names elsewhere. The outer WeatherResp holds one optional Data. Data
 * pairs a CityData location with a WeatherData snapshot, and WeatherData holds today's Rise, a
 * list of Reminder alerts and a list of Forecast entries. Data's alarm helpers follow the
 * null-safe chain from weather to the alarm list, so callers need no null checks of their own.
 * Each class is java.io.Serializable with its own serialVersionUID, and the outer class is also
 * Parcelable through @Parcelize.
 */
package com.tencent.news.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class WeatherResp(var data: Data? = null) : java.io.Serializable, Parcelable {

    /**
     * Both parts may be null, for example when the JSON leaves them out, so readers must handle a
     * null city or weather.
     */
    class Data : java.io.Serializable {
        private var city: CityData? = null

        private var weather: WeatherData? = null

        fun getCity(): CityData? {
            return this.city
        }

        fun setCity(cityData: CityData?) {
            this.city = cityData
        }

        fun getWeather(): WeatherData? {
            return this.weather
        }

        fun setWeather(weatherData: WeatherData?) {
            this.weather = weatherData
        }

        /**
         * Returns true only when weather and its alarm list both exist and the list has at least
         * one entry. With a null weather the chain yields null, and null == false is false. An
         * empty list gives true == false, which is also false.
         */
        fun hasWeatherAlarm(): Boolean {
            val weatherData = this.weather
            return (weatherData?.getAlarm()?.isEmpty() == false)
        }

        fun getWeatherAlarm(): Reminder? {
            val weatherData = this.weather
            // Returns null when there is no weather or no alarm list, so firstOrNull() is only called on a
            // non-null list. Unlike hasWeatherAlarm, an empty list is not filtered out here, so
            // callers should check hasWeatherAlarm first if they need a non-empty list.
            return weatherData?.getAlarm()?.firstOrNull()
        }

        companion object {
            /**
             * Each nested class keeps its own serialVersionUID. Changing one makes previously
             * serialized copies of that class unreadable.
             */
            private const val serialVersionUID = -86L
        }
    }

    /**
     * Holds the current and next-day weather values as strings, exactly as they are parsed.
     */
    class WeatherData : java.io.Serializable {
        /**
         * This is the only nullable temperature field. Because the class has a no-arg constructor,
         * Gson keeps the "" defaults of the other fields when their keys are missing.
         */
        @SerializedName("cur_tp")
        private var curTemperature: String? = ""

        @SerializedName("cur_tp_day")
        private var curTemperatureDay: String = ""

        @SerializedName("cur_tp_night")
        private var curTemperatureNight: String = ""

        @SerializedName("tomorrow_tp_day")
        private var tomorrowTemperatureDay: String = ""

        @SerializedName("tomorrow_tp_night")
        private var tomorrowTemperatureNight: String = ""

        @SerializedName("weather_code")
        private var weatherCode: String = ""

        @SerializedName("weather_name")
        private var weatherName: String = ""

        @SerializedName("tomorrow_weather_name")
        private var tomorrowWeatherName: String = ""

        @SerializedName("weather_iconv")
        private var weatherIcon: String = ""

        @SerializedName("weather_iconv_night")
        private var weatherIconNight: String = ""

        @SerializedName("weather_bg_url")
        private var weatherBg: String = ""

        @SerializedName("weather_bg_url_night")
        private var weatherBgNight: String = ""

        @SerializedName("link_url")
        private var weatherLink: String = ""

        /**
         * Without an annotation this field maps to the key "alarm". It stays null when the key is
         * absent, and Data.hasWeatherAlarm and Data.getWeatherAlarm both read it.
         */
        private var alarm: MutableList<Reminder>? = null

        /**
         * This flag is stored as parsed and is not derived from the size of alarm.
         */
        @SerializedName("has_more_alarm")
        private var hasMoreAlarm: Boolean = false

        @SerializedName("weather_type_name")
        private var weatherType: String = ""

        @SerializedName("today_rise")
        private var todayRise: Rise? = null

        /**
         * There is no annotation here, so the key is "channelId". The setter also lets code assign
         * it after parsing.
         */
        private var channelId: String? = null

        /**
         * There is no setter, so only parsing or reflection fills this list.
         */
        @SerializedName("forecasts")
        private var forecasts: MutableList<Forecast>? = null

        @SerializedName("aqi_name")
        private var weatherAqi: String = ""

        fun getCurTemperature(): String? {
            return this.curTemperature
        }

        fun setCurTemperature(string: String?) {
            this.curTemperature = string
        }

        fun getCurTemperatureDay(): String {
            return this.curTemperatureDay
        }

        fun setCurTemperatureDay(string: String) {
            this.curTemperatureDay = string
        }

        fun getCurTemperatureNight(): String {
            return this.curTemperatureNight
        }

        fun setCurTemperatureNight(string: String) {
            this.curTemperatureNight = string
        }

        fun getTomorrowTemperatureDay(): String {
            return this.tomorrowTemperatureDay
        }

        fun setTomorrowTemperatureDay(string: String) {
            this.tomorrowTemperatureDay = string
        }

        fun getTomorrowTemperatureNight(): String {
            return this.tomorrowTemperatureNight
        }

        fun setTomorrowTemperatureNight(string: String) {
            this.tomorrowTemperatureNight = string
        }

        fun getWeatherCode(): String {
            return this.weatherCode
        }

        fun setWeatherCode(string: String) {
            this.weatherCode = string
        }

        fun getWeatherName(): String {
            return this.weatherName
        }

        fun setWeatherName(string: String) {
            this.weatherName = string
        }

        fun getTomorrowWeatherName(): String {
            return this.tomorrowWeatherName
        }

        fun setTomorrowWeatherName(string: String) {
            this.tomorrowWeatherName = string
        }

        fun getWeatherIcon(): String {
            return this.weatherIcon
        }

        fun setWeatherIcon(string: String) {
            this.weatherIcon = string
        }

        fun getWeatherIconNight(): String {
            return this.weatherIconNight
        }

        fun setWeatherIconNight(string: String) {
            this.weatherIconNight = string
        }

        fun getWeatherBg(): String {
            return this.weatherBg
        }

        fun setWeatherBg(string: String) {
            this.weatherBg = string
        }

        fun getWeatherBgNight(): String {
            return this.weatherBgNight
        }

        fun setWeatherBgNight(string: String) {
            this.weatherBgNight = string
        }

        fun getWeatherLink(): String {
            return this.weatherLink
        }

        fun setWeatherLink(string: String) {
            this.weatherLink = string
        }

        /**
         * Returns the stored mutable list itself, not a copy. Changes a caller makes to it are
         * seen by Data.hasWeatherAlarm and Data.getWeatherAlarm.
         */
        fun getAlarm(): MutableList<Reminder>? {
            return this.alarm
        }

        fun setAlarm(list: MutableList<Reminder>?) {
            this.alarm = list
        }

        fun getHasMoreAlarm(): Boolean {
            return this.hasMoreAlarm
        }

        fun setHasMoreAlarm(value: Boolean) {
            this.hasMoreAlarm = value
        }

        fun getWeatherType(): String {
            return this.weatherType
        }

        fun setWeatherType(string: String) {
            this.weatherType = string
        }

        fun getTodayRise(): Rise? {
            return this.todayRise
        }

        fun setTodayRise(rise: Rise?) {
            this.todayRise = rise
        }

        fun getChannelId(): String? {
            return this.channelId
        }

        fun setChannelId(string: String?) {
            this.channelId = string
        }

        fun getForecasts(): MutableList<Forecast>? {
            return this.forecasts
        }

        fun getWeatherAqi(): String {
            return this.weatherAqi
        }

        fun setWeatherAqi(string: String) {
            this.weatherAqi = string
        }

        companion object {
            private const val serialVersionUID = -85L
        }
    }

    /**
     * One forecast entry, given as a day half and a night half that each have a code, an icon, a
     * night icon and a name. All members are read-only, so values come only from parsing.
     */
    class Forecast : java.io.Serializable {
        @SerializedName("day_weather_code")
        private var dayWeatherCode: String = ""

        @SerializedName("day_weather_icon")
        private var dayWeatherIcon: String = ""

        @SerializedName("day_weather_icon_night")
        private var dayWeatherIconNight: String = ""

        @SerializedName("day_weather_name")
        private var dayWeatherName: String = ""

        @SerializedName("max_degree")
        private var maxDegree: String = ""

        @SerializedName("min_degree")
        private var minDegree: String = ""

        @SerializedName("night_weather_code")
        private var nightWeatherCode: String = ""

        @SerializedName("night_weather_icon")
        private var nightWeatherIcon: String = ""

        @SerializedName("night_weather_icon_night")
        private var nightWeatherIconNight: String = ""

        @SerializedName("night_weather_name")
        private var nightWeatherName: String = ""

        @SerializedName("time")
        private var time: String = ""

        fun getTime(): String {
            return this.time
        }

        fun getDayWeatherCode(): String {
            return this.dayWeatherCode
        }

        fun getDayWeatherIcon(): String {
            return this.dayWeatherIcon
        }

        fun getDayWeatherIconNight(): String {
            return this.dayWeatherIconNight
        }

        fun getDayWeatherName(): String {
            return this.dayWeatherName
        }

        fun getMaxDegree(): String {
            return this.maxDegree
        }

        fun getMinDegree(): String {
            return this.minDegree
        }

        fun getNightWeatherCode(): String {
            return this.nightWeatherCode
        }

        fun getNightWeatherIcon(): String {
            return this.nightWeatherIcon
        }

        fun getNightWeatherIconNight(): String {
            return this.nightWeatherIconNight
        }

        fun getNightWeatherName(): String {
            return this.nightWeatherName
        }

        companion object {
            private const val serialVersionUID = -81L
        }
    }

    /**
     * Location names for the weather data. All of them default to "" when their keys are missing.
     */
    class CityData : java.io.Serializable {
        @SerializedName("pname")
        private var provinceName: String = ""

        @SerializedName("cname")
        private var cityName: String = ""

        @SerializedName("county")
        private var countyName: String = ""

        fun getProvinceName(): String {
            return this.provinceName
        }

        fun setProvinceName(string: String) {
            this.provinceName = string
        }

        fun getCityName(): String {
            return this.cityName
        }

        fun setCityName(string: String) {
            this.cityName = string
        }

        fun getCountyName(): String {
            return this.countyName
        }

        fun setCountyName(string: String) {
            this.countyName = string
        }

        /**
         * Returns the argument when the county name is null or empty. For example, a countyName of
         * "" with the argument "X" returns "X", while a countyName of "Y" returns "Y" whatever the
         * argument is.
         */
        fun getCountyNameWithDefault(string: String): String {
            return (if (countyName.isNullOrEmpty()) string else countyName)
        }

        companion object {
            private const val serialVersionUID = -84L
        }
    }

    /**
     * Today's sunrise and sunset, with a time value. As a data class, its equals, hashCode and
     * copy cover all three strings.
     */
    data class Rise(
        val sunrise: String,
        val sunset: String,
        val time: String
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -82L
        }
    }

    /**
     * One weather alert. The level fields and both icons are vars and can be changed after
     * parsing, while the type fields and updateTime are fixed once the object is built.
     */
    data class Reminder(
        @SerializedName("level_code")
        var levelCode: String,

        @SerializedName("level_name")
        var levelName: String,

        @SerializedName("type_code")
        val typeCode: String,

        @SerializedName("type_name")
        val typeName: String,

        @SerializedName("update_time")
        val updateTime: String,

        @SerializedName("icon")
        var icon: String? = "",

        @SerializedName("icon_night")
        var iconNight: String? = ""
    ) : java.io.Serializable {
        /**
         * Concatenates typeName, levelName and a fixed suffix with no separators. For example,
         * typeName "A" and levelName "B" give "AB" followed by the suffix.
         */
        fun getAlarmTips(): String {
            return (typeName + levelName + "预警")
        }

        companion object {
            private const val serialVersionUID = -83L
        }
    }

    /**
     * The outer class's serialVersionUID, kept separate from the nested classes' own values.
     */
    companion object {
        private const val serialVersionUID = -87L
    }
}

/*
 * Shows a compact weather widget on the main tab. The layout is inflated up front, and the icon,
 * temperature and unit views are looked up on first use. updateWeatherData fills these views from
 * a WeatherDataWrapper. If there is no usable icon, the whole view is hidden and the call returns
 * false. Otherwise it loads the day and night icons, puts the temperature in either the narrow or
 * the wide text view, and reapplies text colors based on the current bar skin.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinUtil
import com.tencent.news.weather.model.WeatherDataWrapper

import kotlin.jvm.JvmOverloads

/**
 * 主tab简版天气视图
 */
class SmallWeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The lookup waits until first access, so it runs after init has inflated the layout. A
     * missing id gives null, and each use below checks for null.
     */
    private val weatherImgDelegate: Lazy<AsyncImageView?> = lazy {
        findViewById(NewsTabIdRes.weatherImg)
    }

    private val temperatureTextUnitDelegate: Lazy<TextView?> = lazy {
        findViewById(NewsTabIdRes.temperatureTextUnit)
    }

    private val temperatureWideTextDelegate: Lazy<TextView?> = lazy {
        findViewById(NewsTabIdRes.temperatureWideText)
    }

    private val temperatureNarrowTextDelegate: Lazy<TextView?> = lazy {
        findViewById(NewsTabIdRes.temperatureNarrowText)
    }

    private val weatherImg: AsyncImageView? by weatherImgDelegate

    private val temperatureTextUnit: TextView? by temperatureTextUnitDelegate

    private val temperatureWideText: TextView? by temperatureWideTextDelegate

    private val temperatureNarrowText: TextView? by temperatureNarrowTextDelegate

    init {
        LayoutInflater.from(context).inflate(NewsTabLayoutRes.smallWeatherView, this, true)
    }

    /**
     * Returns whether the view ends up visible. True means at least one icon was found, even if
     * the temperature could not be shown.
     */
    fun updateWeatherData(dataWrapper: WeatherDataWrapper): Boolean {
        val weatherData = dataWrapper.weatherData
        var icon = weatherData.getWeather()?.getWeatherIcon()
        val iconNight = weatherData.getWeather()?.getWeatherIconNight()?.takeIf { it.isNotBlank() } ?: icon
        // A blank night icon also falls back to the day icon.
        if (iconNight.isNullOrBlank()) {
            // This hides the whole widget, not a child view, and skips the temperature and color
            // steps.
            setVisibilityIfNeed(View.GONE)
            return false
        }
        setVisibilityIfNeed(View.VISIBLE)

        SkinUtil.loadImageWithDefault(weatherImg, icon, iconNight, 0)
        // A null current temperature leaves the three temperature views as an earlier call set
        // them.
        weatherData.getWeather()?.getCurTemperature()?.let { temperature ->
            temperature.toIntOrNull()?.let { t ->
                // 个位数温度使用窄文本展示
                if (t in 0 until 10) {
                    // For example, "7" goes to the narrow view, while "10" and "-3" fall outside 0
                    // until 10 and use the wide view.
                    temperatureNarrowText?.let { TextViewHelper.setTextOrHide(it, temperature) }
                    temperatureWideText?.run {
                        setVisibilityIfNeed(View.GONE)
                    }
                } else {
                    temperatureWideText?.let { TextViewHelper.setTextOrHide(it, temperature) }
                    temperatureNarrowText?.run {
                        setVisibilityIfNeed(View.GONE)
                    }
                }
                temperatureTextUnit?.run {
                    setVisibilityIfNeed(View.VISIBLE)
                }
            } ?: run {
                // Reached when the text does not parse as an integer, such as "25.5", so the unit
                // and both temperature texts are hidden.
                temperatureTextUnit?.run {
                    setVisibilityIfNeed(View.GONE)
                }
                temperatureWideText?.run {
                    setVisibilityIfNeed(View.GONE)
                }
                temperatureNarrowText?.run {
                    setVisibilityIfNeed(View.GONE)
                }
            }
        }
        // Colors are reapplied on every successful update, so they follow whatever skin is active
        // at that call.
        applyTemperatureTextColor()
        return true
    }

    private fun applyTemperatureTextColor() {
        val lightColor: Int
        val darkColor: Int

        // Without a valid bar skin config, the default normal and night text colors go with the
        // key; with one, the skin variants do.
        if (BarSkinManager.getValidConfig() == null) {
            lightColor = BarSkinColorHelper.getNormalColor("post_weather_text_color", ResColors.normalTextColor)
            darkColor = BarSkinColorHelper.getNightColor("post_weather_text_color", ResColors.nightTextColor)
        } else {
            lightColor = BarSkinColorHelper.getNormalColor("post_weather_text_color", ResColors.skinNormalTextColor)
            darkColor = BarSkinColorHelper.getNightColor("post_weather_text_color", ResColors.skinNightTextColor)
        }

        // All three text views get the same light and dark pair, and SkinUtil receives both colors
        // rather than a single resolved one.
        SkinUtil.setTextColors(temperatureTextUnit, lightColor, darkColor)
        SkinUtil.setTextColors(temperatureWideText, lightColor, darkColor)
        SkinUtil.setTextColors(temperatureNarrowText, lightColor, darkColor)
    }

    /**
     * This is an extension on View, so inside run blocks it acts on the receiving TextView and
     * elsewhere on this widget. It writes only when the value differs.
     */
    private fun View.setVisibilityIfNeed(visibility: Int) {
        if (this.visibility != visibility) {
            this.visibility = visibility
        }
    }
}

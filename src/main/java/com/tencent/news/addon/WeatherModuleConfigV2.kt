/*
 * Fetches weather for the user's location code and keeps the result in one shared cache field. It
 * later shows that data in a small weather view that swaps places with a trigger view inside a
 * FrameLayout. showWeatherView can only render what an earlier fetchData callback has cached; with
 * no cached data it removes the view. Showing plays a 300 ms swap, waits the configured duration
 * on the main thread, then swaps back and sets the weather view to GONE. A configured duration of
 * zero or less also turns off fetching.
 */
package com.tencent.news.addon

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz_724.api.service.TagPageNavigator
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.anim.ViewSwapAnimator
import com.tencent.news.ui.view.SmallWeatherView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.weather.api.WeatherFetchApi
import com.tencent.news.weather.api.WeatherScene
import com.tencent.news.weather.model.WeatherDataWrapper

object WeatherModuleConfigV2 {
    // 缓存的天气数据
    private var cachedWeatherData: WeatherDataWrapper? = null

    fun fetchData(context: Context) {
        // 开关未开启，return
        val duration = getAnimDuration()
        // With a remote value of 0 or below, no location or weather request is made. The default
        // value is 3000 ms.
        if (duration <= 0L) {
            return
        }

        // 获得位置信息的code，去拿天气数据
        val locationCodeNavigator = Services.get(TagPageNavigator::class.java, "_default_impl_", null)
        locationCodeNavigator ?: return // navigator为null，return
        logError("WeatherModuleConfigV2", "拉取数据，fetchData")
        // 异步获取区域code，拿到后在回调中拉天气
        locationCodeNavigator.openTagPicker(context, 5, { code ->
            QNPMonitor.leaveModule("scene_weather")
            // A null or blank code falls back to getPageTitle() on the same navigator. For
            // example, code "" uses getPageTitle().
            val locCode = code.takeUnless { it.isNullOrBlank() }
                ?: locationCodeNavigator.getPageTitle() // 定位code为空，则用缓存的code
            logError("WeatherModuleConfigV2", "定位结束，拉天气数据，定位Code=${code}, 缓存Code=${locCode}")
            // 天气api
            Services.get(WeatherFetchApi::class.java, "_default_impl_", null)?.let { api ->
                api.fetchWeatherData(
                    locCode, WeatherScene.Post724.getScene()
                ) { weatherData ->
                    if (weatherData?.weatherData?.getWeather()?.getWeatherIcon() != null) {
                        // Only a response with a non-null weather icon is cached. Any other
                        // result, including null, clears the cache, so the next showWeatherView
                        // removes the view.
                        setCachedWeatherData(weatherData)
                        logError("WeatherModuleConfigV2", "网络请求成功请求用的address code=${locCode}")
                    } else {
                        setCachedWeatherData(null)
                        logInfo("WeatherModuleConfigV2", "网络数据错误，请求用的address code=${locCode}")
                    }
                }
            }
        }, {
            // Marks entry into the scene_weather module. The result callback above calls
            // leaveModule for it.
            QNPMonitor.enterModule("scene_weather")
        })

    }

    /**
     * fetchData replaces the cache on every response it gets.
     */
    private fun setCachedWeatherData(data: WeatherDataWrapper?) {
        cachedWeatherData = data
    }

    // 获得播放动画的时长，来源于rd
    private fun getAnimDuration(): Long {
        // The value is read on each call, so a changed remote value affects both the fetch gate
        // and the next hide delay.
        return RDConfig.getLong(
            "first_page_post_weather_anim_duration",
            3000
        )
    }

    private fun logInfo(tag: String, msg: String) {
        LogFacade.error(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, msg)
    }

    private fun logError(tag: String, msg: String) {
        LogFacade.warnMessage(LogModuleConstants.WEATHER_TAG_PREFIX.modulePrefix + tag, msg)
    }



    // 获得天气view，返回SmallWeatherView
    private fun getOrCreateWeatherView(parent: FrameLayout): SmallWeatherView {
        // 复用同一个 WeatherView 实例
        val weatherViewId = ResIds.yd
        // 到frameLayout中查找是否有已存在的天气View
        val existView = parent.findViewById<SmallWeatherView>(weatherViewId)
        // Reusing a view found by id keeps repeated showWeatherView calls from stacking several
        // weather views in the same parent.
        if (existView != null) {
            return existView
        }
        // frameLayout中不存在，就建一个
        val newWeatherView = SmallWeatherView(parent.context)
        newWeatherView.id = weatherViewId
        val weatherParams = FrameLayout.LayoutParams(
            DimenUtils.getDimenPxInt(ResourceIds.weather_view_width), // 宽
            DimenUtils.getDimenPxInt(ResourceIds.weather_view_height)  // 高
        )
        // The view is centred vertically. Its width and height come from dimension resources.
        weatherParams.gravity = Gravity.CENTER_VERTICAL

        parent.addView(newWeatherView,weatherParams) // 加布局
        // 允许天气View溢出parent
        parent.clipChildren = false
        return newWeatherView
    }

    // 移除天气view，即隐藏天气View
    private fun removeWeatherView(frameLayout: FrameLayout) {
        val weatherViewId = ResIds.yd
        // The lookup returns null when no weather view has been added yet.
        ViewUtils.removeViewSafely(frameLayout.findViewById<View>(weatherViewId))
    }

    // 隐藏天气view
    private fun hideWeatherView(weatherView: SmallWeatherView, role: View) {

        // Swaps role back in over 300 ms. The listener sets the weather view to GONE but leaves it
        // attached, so getOrCreateWeatherView can reuse it.
        ViewSwapAnimator.playSwapAnimation(role,weatherView, 300L, HideViewAnimationListener(weatherView))
    }

    /**
     * Reads whatever fetchData last cached, so a call before any successful fetch removes the view
     * instead of showing it.
     */
    fun showWeatherView(frameLayout: FrameLayout, role: View) {
        // 有缓存天气数据，就渲染天气view
        cachedWeatherData?.let { weather ->
            // 天气View渲染
            val weatherView = getOrCreateWeatherView(frameLayout)
            weatherView.updateWeatherData(weather) // 设置天气数据，含UI渲染
            // 播放动画
            playWeatherAnimation(weatherView, role)
        } ?: run {
            // 没有天气数据，就隐藏
            removeWeatherView(frameLayout)
        }
    }

    // 播放天气动画
    private fun playWeatherAnimation(weatherView: SmallWeatherView, triggerView: View) {
        // The argument order is the reverse of hideWeatherView: here the weather view comes first
        // and the trigger view second.
        ViewSwapAnimator.playSwapAnimation(weatherView, triggerView, 300L, ShowWeatherAnimationListener(weatherView, triggerView))
    }

    /**
     * Hides the weather view when the swap-back ends. A null view is ignored, and a view that is
     * already GONE is left as it is.
     */
    class HideViewAnimationListener(view: SmallWeatherView?):AnimatorCallbackListener() {
        private val view: SmallWeatherView?
        init {
            this.view = view
        }
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Schedules the hide when the show animation ends, so the weather view stays visible for
     * getAnimDuration milliseconds (3000 by default).
     */
    class ShowWeatherAnimationListener(weatherView: SmallWeatherView, receiverView: View):AnimatorCallbackListener() {
        private val weatherView:SmallWeatherView
        private val receiverView: View
        init {
            this.weatherView = weatherView
            this.receiverView = receiverView
        }
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // 天气View出现后，停留一段时间，然后再隐藏掉
            AppUtil.postToMainThreadDelayed({
                WeatherModuleConfigV2.hideWeatherView(weatherView, receiverView)
            }, WeatherModuleConfigV2.getAnimDuration())
        }
    }
}

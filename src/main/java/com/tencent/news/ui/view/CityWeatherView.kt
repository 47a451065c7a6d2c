/*
 * Shows a city's weather as a Lottie animation carrying the current temperature, plus today and
 * tomorrow text lines, an icon and a warning reminder, and sends taps to the fetched weather link.
 * fetchData is the entry point: it checks the city's area code, requests weather, fills the views
 * and stores the result in weatherNetData tagged with the channel key. The animation data is
 * applied at once and played, or deferred to LottieRefreshListener until the current playback
 * ends. updateSkin reloads the animation for a channel and replays it. The hasPlayed and
 * isLottieValid flags are shared between these calls and their callbacks.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.WeatherSkinLoader

/**
 * des: 城市动画布局
 */
class CityWeatherView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : com.tencent.news.widget.ScaleFrameLayout(context, attrs), com.tencent.news.qndetail.scroll.impl.CollapseStateListener, com.tencent.news.list.framework.lifecycle.PageLifecycle {
    /**
     * Each lazy lookup runs on first access, so none of these may be read before the layout is
     * inflated in init.
     */
    private val leftLine: View by lazy { findViewById(com.tencent.news.res.R.id.left_line) }
    private val rightLine: View by lazy { findViewById(com.tencent.news.res.R.id.right_line) }
    private val clickArea: View by lazy { findViewById(com.tencent.news.res.R.id.click_area) }
    private val rightArrow: View by lazy { findViewById(com.tencent.news.res.R.id.right_arrow) }
    private val changeCityWrapper: View by lazy { findViewById(com.tencent.news.res.R.id.change_city_wrapper) }
    private val moreCity: TextView by lazy { findViewById(com.tencent.news.res.R.id.more_city) }
    private val weatherToday: TextView by lazy { findViewById(com.tencent.news.res.R.id.weather_today) }
    private val quickChangeIcon: View by lazy { findViewById(com.tencent.news.res.R.id.quick_change_icon) }
    private val quickChange: TextView by lazy { findViewById(com.tencent.news.res.R.id.quick_change) }
    private val weatherImage: com.tencent.news.job.image.AsyncImageView by lazy { findViewById(com.tencent.news.res.R.id.weather_image) }
    internal val cityLottie: com.airbnb.lottie.LottieAnimationView by lazy { findViewById(com.tencent.news.res.R.id.city_lottie) }
    private val weatherTomorrow: TextView by lazy { findViewById(com.tencent.news.res.R.id.weather_tomorrow) }
    private val weatherReminder: com.tencent.news.ui.view.CityWeatherReminderAnimView by lazy { findViewById(com.tencent.news.res.R.id.weather_reminder) }

    /**
     * Set false only when a skin load reports failure, which keeps fetchData from showing the
     * view; set true again whenever an animation update or skin load starts applying.
     */
    @Volatile
    private var isLottieValid = true

    /**
     * Makes playWeatherAnimation run at most once until resetAnim clears it.
     */
    @Volatile
    private var hasPlayed = false
    /**
     * Last fetched weather, tagged with its channel key; it supplies the tap link and temperature,
     * and verifyWeatherNetData drops it when the channel changes.
     */
    private var weatherNetData: com.tencent.news.model.pojo.WeatherResp.WeatherData? = null
    private lateinit var textDelegate: com.airbnb.lottie.TextDelegate


    init {
        isLottieValid = true
        // Inflation must come before the next line, whose cityLottie access triggers the first
        // lazy lookup.
        android.view.LayoutInflater.from(getContext()).inflate(NewsTabLayoutRes.city_weather_view, this, true)
        textDelegate = com.airbnb.lottie.TextDelegate(cityLottie)
        cityLottie.setTextDelegate(textDelegate)
        // The link is read from weatherNetData at tap time, so it is null until a fetch succeeds.
        clickArea.setOnClickListener {
            jumpToH5Page(context)
        }
        rightArrow.setOnClickListener {
            jumpToH5Page(context)
        }
        weatherToday.setOnClickListener {
            jumpToH5Page(context)
        }
        weatherTomorrow.setOnClickListener {
            jumpToH5Page(context)
        }
        reportViewClick(clickArea, "em_weather_btn")
        weatherReminder.reportExposureOnce("em_weather_warning", true)
    }

    /**
     * 配置切换城市入口，并隐藏快速切换
     */
    private fun configQuickChangeChannel(channelInfo: com.tencent.news.qnchannel.api.IChannelInfo?) {
        //默认隐藏，需要时再开启。
        moreCity.text = "切换城市"
        // The quick-change icon opens the city picker, while the quick-change label and right
        // divider are hidden.
        quickChangeIcon.setOnClickListener {
            selectMoreCity(channelInfo)
        }

        // Visibility is written only when it is not already GONE.
        quickChange.visibility.takeIf { it != View.GONE }?.let {
            quickChange.visibility = View.GONE
        }
        rightLine.visibility.takeIf {
            it != View.GONE
        }?.let {
            rightLine.visibility = View.GONE
        }
    }

    /**
     * 设置温度范围
     * 今天 天气 最高温度 / 最低温度
     * 明天 天气 最高温度 / 最低温度
     */
    private fun configTemperatureView(weatherData: com.tencent.news.model.pojo.WeatherResp.WeatherData, showReminder: Boolean) {
        // Either string is empty when any of its three fields is blank, and that emptiness picks
        // the branch below.
        val toDay = getTodayTemperatureRange(weatherData)
        val tomorrow = getTomorrowTemperatureRange(weatherData)
        // Example: a full today and tomorrow with a reminder showing takes the third branch, so
        // only today's line shows and the divider and tomorrow line are hidden; without the
        // reminder, the second branch shows both lines.
        when {
            toDay.isEmpty() -> {
                weatherToday.text = "暂无天气数据"
                leftLine.visibility.takeIf { it != View.GONE }?.let { leftLine.visibility = View.GONE }
                weatherTomorrow.visibility.takeIf { it != View.GONE }?.let { weatherTomorrow.visibility = View.GONE }
            }
            //当天气预警出现的时候，只展示当天的温度
            tomorrow.isNotEmpty() && !showReminder -> {
                weatherToday.text = toDay
                weatherTomorrow.setTextOrHide(tomorrow)
                leftLine.visibility.takeIf { it != View.VISIBLE }?.let { leftLine.visibility = View.VISIBLE }
            }
            else -> {
                weatherToday.text = toDay
                leftLine.visibility.takeIf {
                    it != View.GONE
                }?.let { leftLine.visibility = View.GONE }
                weatherTomorrow.visibility.takeIf {
                    it != View.GONE
                }?.let { weatherTomorrow.visibility = View.GONE }
            }
        }
    }

    /**
     * Blank when there is no channel, which makes quickChangeCity return without reporting.
     */
    private fun currentChannelId(channelInfo: com.tencent.news.qnchannel.api.IChannelInfo?): String = channelInfo?.channelKey ?: ""

    /**
     * Zero stands for no city; fetchData hides the view and skips the request on zero.
     */
    private fun getAddressCode(channelInfo: com.tencent.news.qnchannel.api.IChannelInfo?): Int = channelInfo?.city?.adCode ?: 0

    /**
     * 今天 多云 最高温度 ° / 最低温度 °
     */
    private fun getTodayTemperatureRange(weatherData: com.tencent.news.model.pojo.WeatherResp.WeatherData): String {
        // Example: weather name set, day "25", night "18" gives today's label, the name, then "25°
        // / 18°".
        return if (weatherData.getCurTemperatureDay().isBlank()
                        || weatherData.getCurTemperatureNight().isBlank()
                        || weatherData.getWeatherName().isBlank()) {
            ""
        } else {
            "${"今天"} ${weatherData.getWeatherName()} ${weatherData.getCurTemperatureDay()}° / ${weatherData.getCurTemperatureNight()}°"
        }
    }

    /**
     * 明天 多云 最高温度 ° / 最低温度 °
     */
    private fun getTomorrowTemperatureRange(weatherData: com.tencent.news.model.pojo.WeatherResp.WeatherData): String {
        return if (weatherData.getTomorrowTemperatureDay().isBlank()
                        || weatherData.getTomorrowTemperatureNight().isBlank()
                        || weatherData.getTomorrowWeatherName().isBlank()) {
            ""
        } else {
            "${"明天"} ${weatherData.getTomorrowWeatherName()} ${weatherData.getTomorrowTemperatureDay()}° / ${weatherData.getTomorrowTemperatureNight()}°"
        }
    }

    /**
     * 跳转到天气详情页
     */
    private fun jumpToH5Page(context: Context) {
        com.tencent.news.qnrouter.RouterFacade.requestFromString(context, weatherNetData?.getWeatherLink()).navigate()
    }

    /**
     * 播放天气动画方法
     */
    internal fun playWeatherAnimation() {
        // Posted to the main thread because it is also reached from loader callbacks.
        // getLocalVisibleRect is false when no part of the view is on screen, so off-screen or
        // already-played calls do nothing.
        AppUtil.postToMainThread {
            if (!getLocalVisibleRect(Rect()) || hasPlayed) {
                return@postToMainThread
            }
            com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("updateWeatherAnim", "执行动画")
            setLottieTemperature(weatherNetData)
            // Rewinds first, since onDetachedFromWindow may have left the animation on its last
            // frame.
            cityLottie.progress = 0.0f
            cityLottie.playAnimation()
            hasPlayed = true
        }
    }

    //快速切换城市
    private fun quickChangeCity(currentInfo: com.tencent.news.qnchannel.api.IChannelInfo?, targetInfo: com.tencent.news.qnchannel.api.IChannelInfo?) {
        val previousChannelId = currentChannelId(currentInfo)
        // Reports only when both the current and target channel keys are non-blank.
        if (previousChannelId.isBlank()) return
        val newChannelId = targetInfo?.channelKey ?: ""
        if (newChannelId.isBlank()) return
        com.tencent.news.qnrouter.service.Services.get(com.tencent.news.qnchannel.ChannelApi::class.java, "_default_impl_", null)?.reportCityEvent(previousChannelId, newChannelId, "CityWeatherView")
    }

    /**
     * 重置lottie
     */
    private fun resetAnim() {
        cityLottie.cancelAnimation()
        cityLottie.progress = 0f
        // Clearing the flag lets the next playWeatherAnimation call play again.
        hasPlayed = false
    }

    //切换城市
    private fun selectMoreCity(info: com.tencent.news.qnchannel.api.IChannelInfo?) = com.tencent.news.ui.mainchannel.CitySubmenuLauncher.launch(context, com.tencent.news.framework.entry.EntryProvider.getDefault().getRecommendChannels(), 1, currentChannelId(info))

    /**
     * 即时修改主页lottie中的温度信息
     */
    private fun setLottieTemperature(data: com.tencent.news.model.pojo.WeatherResp.WeatherData?) {
        if (textDelegate.getText("TEXT_01") == data?.getCurTemperature()) return
        // A null data object or a null temperature writes a single space to the layer text
        // instead.
        data?.getCurTemperature()?.let {
            textDelegate.setText("TEXT_01", "$it°")
        } ?: textDelegate.setText("TEXT_01", " ")
    }

    /**
     * 通过lottie更新天气数据
     */
    internal fun updateCityWeatherAnimData(info: com.tencent.news.qnchannel.api.IChannelInfo?, wrapper: com.tencent.news.weather.model.WeatherDataWrapper, data: com.tencent.news.model.pojo.WeatherResp.WeatherData, isPlay: Boolean = false) {
        // The first callback applies the data: it restores the view if a failed load had hidden
        // it, then writes the temperature. The second callback plays only when isPlay is set and
        // the loader passes true. Deferred updates from LottieRefreshListener use the default
        // isPlay of false, so they never replay.
        WeatherSkinLoader.updateWeatherAnim(cityLottie, info?.channelKey ?: "", wrapper.weatherData.getWeather()?.getWeatherType()
            ?: "", wrapper.weatherData.getWeather()?.getTodayRise(), {
            com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("fetchWeatherData", "更新lottie天气数据")
            if (!isLottieValid) {
                isLottieValid = true
                visibility = View.VISIBLE
            }
            setLottieTemperature(data)
        }, {
            if (isPlay && it) {
                playWeatherAnimation()
            }
        })
    }

    private fun verifyWeatherNetData(channelId: String) {
        // Data fetched for another channel is discarded so its link and skin type are not reused
        // for this channel.
        if (channelId != weatherNetData?.getChannelId()) {
            weatherNetData = null
        }
    }

    /**
     * 获取数据，更新ui。
     */
    fun fetchData(info: com.tencent.news.qnchannel.api.IChannelInfo?) {
        val addressCode = getAddressCode(info)
        // Hides the view and returns before any request, so changeCityWrapper also gets no click
        // listener on this call.
        if (addressCode == 0) {
            com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.uploadE("CityWeatherView", "邮编无效，请检查channelInfo")
            visibility = View.GONE
            return
        }
        // Stays hidden after a failed skin load until an animation update marks it valid again.
        visibility = if (isLottieValid) View.VISIBLE else View.GONE
        configQuickChangeChannel(info)
        com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherFetchApi::class.java, "_default_impl_", null)?.fetchWeatherData(addressCode.toString()) {
            // A null response or missing weather shows the placeholder and a blank temperature but
            // leaves weatherNetData unchanged.
            if (it?.weatherData?.getWeather() == null) {
                weatherToday.text = "暂无天气数据"
                setLottieTemperature(null)
                return@fetchWeatherData
            }
            val weatherData = it.weatherData
            //调试模式下，需要mock数据
            if (AppUtil.isDebugMode()
                    && com.tencent.news.shareprefrence.PrefsHelper.getChangeCityWeatherCondition().isNullOrEmpty().not()) {
                weatherData.getWeather()!!.setWeatherType(com.tencent.news.shareprefrence.PrefsHelper.getChangeCityWeatherCondition() ?: "")
            }
            com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("fetchWeatherData", "天气数据请求成功")
            // While an animation is playing, the new data waits in a listener until playback ends.
            // Otherwise it is applied now and played.
            if (cityLottie.isAnimating) {
                com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("fetchWeatherData", "正在播放动画，暂缓更新")
                cityLottie.addAnimatorListener(LottieRefreshListener(this, info, it, weatherData.getWeather()!!))
            } else {
                com.tencent.news.qnrouter.service.Services.get(com.tencent.news.weather.api.WeatherReportApi::class.java, "_default_impl_", null)?.reportWeather("fetchWeatherData", "没有播放动画，立刻更新")
                updateCityWeatherAnimData(info, it, weatherData.getWeather()!!, isPlay = true)
            }

            // The reminder's shown state decides whether tomorrow's line may appear.
            val showReminder = com.tencent.news.utils.WeatherReminderBinder.bindWeatherReminder(weatherReminder, weatherData.getWeather()!!)

            configTemperatureView(weatherData.getWeather()!!, showReminder)
            SkinHelper.loadImageWithDefault(weatherImage, weatherData.getWeather()!!.getWeatherIcon(), weatherData.getWeather()!!.getWeatherIconNight(), 0)
            // Stored last and tagged with the channel key, so later verifyWeatherNetData calls and
            // taps see this fetch.
            weatherNetData = weatherData.getWeather()
            weatherNetData?.setChannelId(info?.channelKey)
        }
        // Re-set on each call, so the picker always opens with the most recent channel info.
        changeCityWrapper.setOnClickListener {
            selectMoreCity(info)
        }

    }

    override fun onCollapseStateChange(isCollapse: Boolean) {
        weatherReminder.onCollapseStateChange(isCollapse)
    }

    /**
     * 离开窗口时将动画停在最后一帧
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Parks the animation on its final frame; playWeatherAnimation rewinds it to zero before
        // playing.
        cityLottie.progress = 1f
    }

    override fun onHide() {
        weatherReminder.onHide()
    }

    override fun onShow() {
        weatherReminder.onShow()
    }

    fun updateSkin(forceReload: Boolean = false, isPlay: Boolean = true, channelId: String) {
        // Data from another channel is dropped first, so the reload check and the trailing play
        // use only this channel's data.
        verifyWeatherNetData(channelId)
        val todayRise = weatherNetData?.getTodayRise()
        val weatherType = weatherNetData?.getWeatherType()
        //forceReload 或者 checkNeedReload 会需要
        if (forceReload || WeatherSkinLoader.checkNeedReload(channelId, weatherType, todayRise)) {
            WeatherSkinLoader.updateWeatherAnim(cityLottie, channelId, weatherType
                ?: "", todayRise, {
                isLottieValid = true
                //换皮
                setLottieTemperature(null)
                resetAnim()
            }, {
                if (it) {
                    if (isPlay && weatherNetData != null) {
                        playWeatherAnimation()
                    }
                } else {
                    //lottie invalid
                    isLottieValid = false
                    visibility = View.GONE
                }
            })
        }
        //无皮肤切换时，这里也能cover到。
        if (isPlay && weatherNetData != null) {
            playWeatherAnimation()
        }
    }

}

/*
 * Bottom-bar fragment showing a city weather warning from its arguments, with a confirm button
 * routing to the warning's link and a close button. onCreateView inflates and looks up the views,
 * starts the show animation, binds data and registers exposure reporting; onViewCreated then
 * attaches click listeners. bindWeatherData fills weatherLink and cityAdCode for the confirm
 * handler and report parameters, and schedules dismissal; stopping the fragment also dismisses it.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenInt
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.getChannelData
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.weather.model.WeatherDataNew
import com.tencent.news.weather.model.WeatherDataWrapper

/**
 * 底部天气预警提示条
 */
class WeatherReminderTipFragment : BaseBottomBarTipFragment() {

    private var rootView : View ?= null
    private var confirmView : View ?= null
    private var closeView   : TextView? = null
    private var titleText   : TextView? = null
    private var detailText  : TextView? = null
    /**
     * Empty until bindWeatherData finds weather data carrying a link; the confirm handler routes
     * this value.
     */
    private var weatherLink : String = ""
    private var cityAdCode  : String = ""
    override fun getFragmentTag(): String = "WeatherReminderTipFragment"

    companion object {
        /**
         * Confirm starts the route from the fragment's context, then dismisses the tip.
         */
        private fun onConfirmClicked(fragment: WeatherReminderTipFragment) {
            RouterFacade.requestFromString(fragment.context, fragment.weatherLink).start()
            fragment.dismiss()
        }

        private fun onCloseClicked(fragment: WeatherReminderTipFragment) {
            fragment.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(SubMenuLayoutIds.ID_LAYOUT_WEATHER_REMINDER_TIP, container, false)

        titleText   = rootView?.findViewById(ResIds.tipTitle)
        detailText  = rootView?.findViewById(ResIds.tipDesc)
        closeView   = rootView?.findViewById(ResIds.tipClose)
        confirmView = rootView?.findViewById<View>(ResIds.tipConfirm)

        attachTipView(confirmView, DimenUtils.getDimen(ResourceIds.tipConfirmDimen))
        startShowAnimation(null, true)

        // Runs before setDtReport so cityAdCode is already filled when setDtReport reads it.
        bindWeatherData()

        ViewUtils.setBottomMargin(rootView, getDimenInt(ResourceIds.tipBottomMargin))

        setDtReport(rootView)

        return rootView
    }

    /**
     * 获取天气数据
     */
    fun getWeatherData(): WeatherDataNew? {
        // 没有 weather_data_new 时回退到 weather_data
        return arguments?.getSerializable("weather_data_new").let {
            it as? WeatherDataNew
        } ?: run {
            arguments?.getSerializable("weather_data").let {
                // A missing or differently typed weather_data entry makes the whole method return
                // null, so bindWeatherData binds nothing and sets no timer.
                val wrapper = (it as? WeatherDataWrapper) ?: return null
                WeatherDataNew(wrapper.cityInfo, wrapper.weatherData.getWeather())
            }
        }
    }

    /**
     * 提醒的显示时长，超时未操作就不展示了
     */
    fun getReminderDuration(): Int {
        // Remote config value passed to dismissDelayed; 10_000 is used when the key is unset.
        return RDConfig.getInt("WeatherReminderTipDuration", 10_000)
    }

    fun bindWeatherData() {

        // 不该展示就不展示
        val weatherData = getWeatherData() ?: return
        val cityName  = weatherData.cityInfo.cityName
        cityAdCode    = weatherData.cityInfo.adCode
        // Only the first alarm is shown; an empty or null alarm list leaves level and type null.
        val firstWarn = CollectionUtils.getOrNull(weatherData.weather?.getAlarm(), 0)
        val warnLevel = firstWarn?.levelName
        val warnType  = firstWarn?.typeName
        weatherLink   = weatherData.weather?.getWeatherLink() ?: ""

        // 业务固定样式
        val titleStr  = "${cityName}发布${warnType}${warnLevel}预警⚠️"

        titleText?.text = titleStr
        detailText?.text = "请注意安全防范，查看预警详情"

        // The timer starts only after data was bound; the early return above skips it, leaving the
        // tip until closed or stopped.
        dismissDelayed(getReminderDuration().toLong())
    }

    override fun onStop() {
        super.onStop()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView?.setOnClickListener {
            onConfirmClicked(this)
        }
        closeView?.setOnClickListener {
            onCloseClicked(this)
        }
    }

    /**
     * Registers exposure reporting for the bar and its close and confirm buttons with the same bar
     * name, using the first visible user channel's city adCode as the before value.
     */
    fun setDtReport(view: View?) {
        // 第一个可见的用户频道
        val channelId = getChannelData()?.userChannels.orEmpty().find {
            ChannelManager.getInstance().isChannelVisible(it)
        }.orEmpty()

        val adCode = ChannelDataHelper.findChannelInfo(channelId)?.city?.adCode ?: ""

        ElementReporter.setDefaultLogicParent(view)

        view.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "weather_forecast")
            it.putParam("chl_id_before", adCode)
            it.putParam("chl_id_after", cityAdCode)
        }

        closeView.reportExposureFull("em_close", true, false) {
            it.putParam("bar_name", "weather_forecast")
            it.putParam("chl_id_before", adCode)
            it.putParam("chl_id_after", cityAdCode)
        }

        confirmView.reportExposureFull("em_confirm", true, false) {
            it.putParam("bar_name", "weather_forecast")
            it.putParam("chl_id_before", adCode)
            it.putParam("chl_id_after", cityAdCode)
        }
    }
}

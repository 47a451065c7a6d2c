/*
 * Shows a weather card inside a news detail list. It fills the card from an item's JSON extra data
 * and offers a toggle for subscribing to the local channel. setItemData parses the data, fills the
 * city, temperature, alarm, air quality and icon views, and wires the click handlers. It then
 * syncs the subscribe button with ChannelSubscriptionReporter through updateSubscription. The
 * companion's click handlers call the subscribe API and call back into the same instance, so the
 * button redraws once its callback runs.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.push.api.PushRouterApi
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscribeApi
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NewsDetailWeather(context: Context) : NewsDetailListViewItem(context) {
    /**
     * Each view is looked up in container on first access, so none of these may be read before the
     * layout has been inflated.
     */
    private val cityText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_city) }
    private val constraintLayout: Lazy<View> = lazy { container.findViewById(DetailViewIds.weather_constraint) }
    private val decText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_dec) }
    private val lineView: Lazy<ImageView> = lazy { container.findViewById(DetailViewIds.weather_line) }
    private val reporterView: Lazy<View> = lazy { container.findViewById(DetailViewIds.weather_reporter_view) }
    /**
     * Starts as null so that the first updateSubscription call always draws the button, whichever
     * state the reporter returns.
     */
    private var subscribed: Boolean? = null
    private val subscribeText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_subscription) }
    private val tempSectionText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_temp_section) }
    private val tempText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_temp) }
    private val warningText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_warning) }
    private val weatherImage: Lazy<AsyncImageView> = lazy { container.findViewById(DetailViewIds.weather_image) }
    private val weatherText: Lazy<TextView> = lazy { container.findViewById(DetailViewIds.weather_weather) }

    override fun getLayoutId() = DetailLayoutIds.weather

    override fun setItemData(item: Item?, channelKey: String?, position: Int) {
        super.setItemData(item, channelKey, position)
        // If parsing yields null, or the city or weather part is missing, binding stops here and
        // the views keep whatever they showed before.
        val data = GsonProvider2.getGson().fromJson(item?.getExtraData(), WeatherResp.Data::class.java) ?: return
        val city = data.getCity()
        val weather = data.getWeather()
        if (city == null || weather == null) return
        ViewUtils.setTextValue(cityText.value, city.getCityName())
        ViewUtils.setTextValue(tempText.value, weather.getCurTemperature())
        tempText.value.applyTextFont()
        val alarm = weather.getAlarm()
        // Only the first alarm is shown; the label joins its type name and level name. Visibility
        // 0 and 8 are View.VISIBLE and View.GONE.
        if (!alarm.isNullOrEmpty()) {
            ViewUtils.setTextValue(warningText.value, alarm[0].typeName + alarm[0].levelName + "预警")
            ViewUtils.setVisibilityValue(warningText.value, 0)
        } else {
            ViewUtils.setVisibilityValue(warningText.value, 8)
        }
        // Warning background follows the level code of the first alarm
        val backgroundRes = when (alarm?.getOrNull(0)?.levelCode.toIntOrZero()) {
            4 -> ResIdsPrimary.bg_warning_level4
            1 -> ResIdsPrimary.bg_highlight_corner
            2 -> ResIdsPrimary.bg_warning_level2
            3 -> ResIdsPrimary.bg_warning_level3
            999 -> ResIdsPrimary.bg_warning_other
            else -> ResIdsPrimary.bg_highlight_corner
        }
        // For example, level code "2" gives bg_warning_level2. Any value outside the listed cases,
        // including 0, falls back to bg_highlight_corner, the same as code 1.
        SkinHelper.setViewBackgroundRes(warningText.value, backgroundRes)
        // The level code is read a second time so that code 999 gets alpha 0.9 and every other
        // code gets 0.98.
        ViewUtils.setBackgroundAlpha(warningText.value, if (alarm?.getOrNull(0)?.levelCode.toIntOrZero() == 999) 0.9f else 0.98f)
        ViewUtils.setTextValue(weatherText.value, weather.getWeatherName())
        ViewUtils.setTextValue(decText.value, weather.getWeatherAqi())
        // With a day value of 30 and a night value of 22, this reads "30°/22°".
        ViewUtils.setTextValue(tempSectionText.value, weather.getCurTemperatureDay().toString() + "°/" + weather.getCurTemperatureNight() + "°")
        SkinHelper.setViewBackgroundRes(lineView.value, AttrRes2.line_divider)
        SkinHelper.loadImageWithDefault(weatherImage.value, weather.getWeatherIcon(), weather.getWeatherIconNight(), 0)
        val weatherLink = weather.getWeatherLink()
        reportWeatherExposure()
        reporterView.value.setOnClickListener { view -> onReporterClick(view) }
        // weatherLink is captured here, so each bind replaces the listener with one holding the
        // latest link.
        constraintLayout.value.setOnClickListener { view -> onWeatherClick(this@NewsDetailWeather, weatherLink, view) }
        // The channel key is fixed, so the button always reflects the local news channel,
        // whichever channelKey this item was bound with.
        refreshChannel("news_local_channel")
    }

    private fun reportWeatherExposure() {
        reporterView.value.reportExposureOnce("em_weather", true)
        // The parameters are supplied as a callback when the exposure report runs. is_subscribe is
        // "0" while subscribed is true and "1" otherwise, including while it is still null.
        subscribeText.value.reportExposure("em_subscribe_push") { subscribeText ->
            subscribeText.setDynamicParams {
                MapBuilder().put("is_subscribe", if (subscribed.isTrue()) "0" else "1").params
            }
        }
    }
    private fun refreshChannel(channelKey: String) {
        updateSubscription(channelKey)
    }


    /**
     * The reporter is the source of truth. Redrawing happens only when its answer differs from the
     * cached flag, which avoids resetting the text and listener on every bind.
     */
    private fun updateSubscription(channelKey: String) {
        val isSubscribed = ChannelSubscriptionReporter.isSubscribed(channelKey)
        if (subscribed == isSubscribed) return
        subscribed = isSubscribed

        if (isSubscribed) {
            showSubscribedState(channelKey)
        } else {
            showUnsubscribedState(channelKey)
        }
    }


    /**
     * In this state the button's click runs onUnsubscribeClick, which subscribes to the channel.
     */
    private fun showUnsubscribedState(channelKey: String) {
        ViewUtils.setTextValue(subscribeText.value, "订阅本地资讯")
        ViewUtils.setTextColorValue(subscribeText.value, Color.parseColor("#FFFFFF"))
        ViewUtils.setBackgroundResourceValue(subscribeText.value, ResIdsPrimary.bg_highlight_corner)

        subscribeText.value.setOnClickListener { view -> onUnsubscribeClick(channelKey, this@NewsDetailWeather, view) }
    }

    /**
     * In this state the click runs onSubscribeClick, which unsubscribes.
     */
    private fun showSubscribedState(channelKey: String) {
        ViewUtils.setTextValue(subscribeText.value, "已订阅")
        ViewUtils.setTextColorValue(subscribeText.value, Color.parseColor("#999999"))
        ViewUtils.setBackgroundResourceValue(subscribeText.value, ResIdsPrimary.bg_subscribed_corner)

        subscribeText.value.setOnClickListener { view -> onSubscribeClick(channelKey, this@NewsDetailWeather, view) }
    }

    companion object {
        /**
         * The handlers sit in the companion and take the card as a parameter. The reporter's
         * record is removed right after the request is issued, not in the success callback. The
         * failure callback does nothing.
         */
        private fun onSubscribeClick(channelKey: String, weather: NewsDetailWeather, view: View) {
            val eventCollector = EventCollector.getInstance()
            eventCollector.onViewClickedBefore(view)
            ChannelSubscribeApi.unsubscribe(channelKey, {
                weather.updateSubscription(channelKey)
            }) {
            }
            ChannelSubscriptionReporter.removeChannel(channelKey)
            eventCollector.onViewClicked(view)
        }

        /**
         * On success, this enables channel push in the shared setting info, applies it, refreshes
         * the button, and may show a toast. On failure it shows a failure toast.
         */
        private fun onUnsubscribeClick(channelKey: String, weather: NewsDetailWeather, view: View) {
            val eventCollector = EventCollector.getInstance()
            eventCollector.onViewClickedBefore(view)
            ChannelSubscribeApi.subscribe(channelKey, {
                val infoCopy = SettingObservable.getInstance().settingInfo
                infoCopy.ifChannelPush = true
                PushSwitchHelper.applyPushSetting(infoCopy, true)

                val router = Services.get(PushRouterApi::class.java)
                // The toast appears unless a router exists and reports no pending push. For
                // example, a null router gives null != false, which is true, so the toast is
                // shown.
                if (router?.hasPendingPush(ActivityMonitor.getCurrentActivity()) != false) {
                    ToastHelper.getInstance().showDefault("订阅提醒已开启\n接收相关频道的更新通知")
                }

                weather.updateSubscription(channelKey)
            }) {
                ToastHelper.getInstance().showDefault("订阅失败")
            }

            // The reporter records the channel right after the request is issued, before either
            // callback runs.
            ChannelSubscriptionReporter.addChannel(channelKey)
            eventCollector.onViewClicked(view)
        }

        /**
         * The handler only brackets the click for EventCollector; the reporter view has no other
         * action.
         */
        private fun onReporterClick(view: View) {
            val eventCollector = EventCollector.getInstance()
            eventCollector.onViewClickedBefore(view)
            eventCollector.onViewClicked(view)
        }

        private fun onWeatherClick(weather: NewsDetailWeather, weatherLink: String?, view: View) {
            val eventCollector = EventCollector.getInstance()
            eventCollector.onViewClickedBefore(view)
            // Clicking the reporter view programmatically lets its click tracking fire along with
            // the card's own tracking.
            weather.reporterView.value.performClick()
            // An invalid link is only logged, and nothing is opened.
            if (RouterFacade.isValidUrl(weatherLink)) {
                RouterFacade.requestFromString(weather.getItemView().getContext(), weatherLink).open()
            } else {
                LogFacade.error("NewsDetailWeather", "url检查错误，跳转失败$weatherLink")
            }
            eventCollector.onViewClicked(view)
        }
    }
}

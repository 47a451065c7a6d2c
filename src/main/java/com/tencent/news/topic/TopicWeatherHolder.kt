/*
 * Binds a topic weather card made of a title, a city label, a refresh button and a horizontal
 * forecast list backed by TopicForecastAdapter. bindTopicData shows the weather cached on the
 * cell. Unless the city is fixed, it also asks TopicWeatherPresenter for the location and for
 * fresh weather. The presenter calls back through the WeatherView methods showWeather and
 * updateItemState. The first bind of each holder instance also decides, under a frequency limit
 * read from remote config, whether the initial fetch passes true or false.
 */
package com.tencent.news.topic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mainpage.tab.news.R
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.weather.model.WeatherDataWrapper
import com.tencent.news.widget.nb.view.SpaceItemDecoration

class TopicWeatherHolder(view: View) : BaseNewsViewHolder<TopicWeatherCell>(view), WeatherView {

    /**
     * Set to true in init and cleared after the first bind without a fixed city, so the fetch
     * decision runs once per holder instance, not on every rebind after recycling.
     */
    private var isFirstBind = false

    private lateinit var adapter: TopicForecastAdapter
    private lateinit var presenter: TopicWeatherPresenter

    private lateinit var titleView: TextView
    private lateinit var cityView: TextView
    private lateinit var forecastList: RecyclerView
    private lateinit var refreshView: View

    init {
        titleView = view.findViewById(R.id.topic_weather_title)
        cityView = view.findViewById(R.id.topic_weather_city)
        forecastList = view.findViewById(R.id.topic_weather_forecast_list)
        refreshView = view.findViewById(R.id.topic_weather_reposition)
        presenter = TopicWeatherPresenter(view.context, this)
        adapter = TopicForecastAdapter()
        isFirstBind = true

        refreshView.setOnClickListener { presenter.fetchWeather(true) }
        // Added once in init; adding it during bind would stack the spacing on each rebind.
        forecastList.addItemDecoration(SpaceItemDecoration(7.floatToPx()))
    }

    override fun onBindContent(e: ListItemHolder) {
        bindTopicData(e as TopicWeatherCell)
    }

    fun bindTopicData(h: TopicWeatherCell?) {
        forecastList.layoutManager = LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
        forecastList.adapter = adapter
        titleView.text = h?.item?.title ?: ""

        val isFixedCity = h?.weatherData?.isFixedCity ?: false

        if (!isFixedCity) {
            presenter.requestLocation(h?.item)
        }

        // startTime goes to setCity and endTime goes to setArea, with empty strings when
        // weatherData is absent.
        presenter.setCity(h?.weatherData?.startTime ?: "")
        presenter.setArea(h?.weatherData?.endTime ?: "")

        if (!isFixedCity && isFirstBind) {
            val days = RDConfig.getLong("sp_key_app_topic_weather_auto_force_permission", 30).toLong()
            // Example: with the default of 30 days the window is 86400 * 30 = 2,592,000 with a
            // limit of 1; when the limit is not exceeded the fetch passes true and records it,
            // otherwise the fetch passes false.
            val dayFrequency = SpUtils.DayFrequency(86400 * days, 1)
            if (dayFrequency.isExceeded("sp_key_app_topic_weather_auto_force_permission")) {
                presenter.fetchWeather(false)
            } else {
                presenter.fetchWeather(true)
                dayFrequency.record("sp_key_app_topic_weather_auto_force_permission")
            }

            isFirstBind = false
        }

        bindWeather(h?.weatherData?.weatherInfo?.data)
    }

    fun bindWeather(data: WeatherResp.Data?, isFixed: Boolean = false) {
        adapter.setForecasts(data?.getWeather()?.getForecasts() ?: arrayListOf())
        adapter.setWeatherLink(data?.getWeather()?.getWeatherLink() ?: "")
        adapter.setItem(currentData?.item)

        // Fixed mode, used by showWeather, joins the city and county names as city·county;
        // otherwise only the city name is shown, or an empty string when it is missing.
        cityView.text = if (!isFixed) {
            data?.getCity()?.getCityName() ?: ""
        } else {
            "${data?.getCity()?.getCityName()}·${data?.getCity()?.getCountyName()}"
        }
    }

    override fun showWeather(dataWrapper: WeatherDataWrapper?) {
        bindWeather(dataWrapper?.weatherData, true)
    }

    override fun updateItemState(visible: Boolean, item: Item?) {
        refreshView.visibility = if (visible) View.VISIBLE else View.GONE

        // The reposition report is registered only when the button is shown.
        if (visible) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(refreshView, "em_reposition")
                .putParams(mapOf("pg_article_id" to item?.id, "pg_article_type" to item?.articleType, "mod_article_ptype" to item?.picShowType))
                .setClickReportAll(true)
                .setEnableExposure(true)
                .report()
        }
    }

    override fun allowClick(): Boolean {
        return false
    }

}

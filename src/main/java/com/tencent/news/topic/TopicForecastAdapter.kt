/*
 * Feeds a horizontal row of daily forecasts into ForecastViewHolder cells. The owner pushes data
 * through setForecasts, setWeatherLink and setItem. Binding reads the forecast at the given
 * position and fills in the text and icon. It then registers an exposure and click report built
 * from the current item, and sets a click that opens the weather link through the router.
 */
package com.tencent.news.topic

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.mainpage.tab.news.R
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.skin.SkinHelper

class TopicForecastAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in init, so reads made before any setForecasts call see an empty list and
     * getItemCount returns 0.
     */
    private lateinit var forecasts: ArrayList<WeatherResp.Forecast>
    private var currentItem: Item? = null
    private var weatherLink = ""

    init {
        forecasts = arrayListOf()
    }

    override fun getItemCount() = forecasts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createForecastHolder is the only factory, and it ignores
        // viewType.
        bindForecast(holder as ForecastViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createForecastHolder(group, viewType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setForecasts(list: List<WeatherResp.Forecast>) {
        forecasts.clear()
        forecasts.addAll(list)
        notifyDataSetChanged()
    }

    fun setWeatherLink(link: String) {
        weatherLink = link
    }

    @SuppressLint("SetTextI18n")
    fun bindForecast(holder: ForecastViewHolder, position: Int) {
        val forecast = forecasts[position]
        holder.maxTempView.text = forecast.getMaxDegree()
        holder.minTempView.text = forecast.getMinDegree() + "°"

        // Example: equal day and night codes show just the day name, while different codes show
        // the day name, then 转, then the night name.
        holder.weatherView.text = if (forecast.getDayWeatherCode() == forecast.getNightWeatherCode()) {
            forecast.getDayWeatherName()
        } else {
            forecast.getDayWeatherName() + "转" + forecast.getNightWeatherName()
        }
        SkinHelper.loadImageWithDefault(holder.iconView, forecast.getDayWeatherIcon(), forecast.getNightWeatherIcon(), 0)

        holder.dateView.text = forecast.getTime()

        // The report params are read from currentItem at bind time, so a later setItem only
        // affects rows bound afterwards.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(holder.itemView, "em_weather_btn")
            .putParams(mapOf("pg_article_id" to currentItem?.id, "pg_article_type" to currentItem?.articleType, "mod_article_ptype" to currentItem?.picShowType))
            .setClickReportAll(true)
            .setEnableExposure(true)
            .report()

        holder.itemView.setOnClickListener {
            // weatherLink is read when the row is clicked, so a link set after binding still
            // applies; an empty link makes the click do nothing.
            if (!TextUtils.isEmpty(weatherLink)) {
                RouterFacade.requestFromString(holder.itemView.context, weatherLink)
                    .start()
            }
        }
    }

    fun createForecastHolder(group: ViewGroup, viewType: Int): ForecastViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.topic_weather_forecast_item, group, false)
        return ForecastViewHolder(view, group)
    }

    fun setItem(item: Item?) {
        currentItem = item
    }
}

/*
 * Builds the whole home-screen widget view in its constructor from one HotSelectionWidgetEntity: a
 * click on the background, the refresh time, the weather area and up to two news items. Every
 * click target gets a broadcast PendingIntent sent to HotSelectionWidgetProvider, with an action
 * string naming the target and a Bundle holding "key_scheme" plus item extras. The current
 * temperature is drawn into a bitmap with the app font and shown as an image, while the other
 * weather values go into text views. Building an instance also loads the news images and reports
 * one impression event per news item shown.
 */
package com.tencent.news.appwidget.hotspot.view

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.RemoteViews
import com.tencent.news.appwidget.AppWidgetLayoutIds
import com.tencent.news.appwidget.AppWidgetViewIds
import com.tencent.news.appwidget.hotspot.HotSelectionWidgetProvider
import com.tencent.news.appwidget.hotspot.HotSpotActions
import com.tencent.news.appwidget.hotspot.model.HotSelectionWidgetEntity
import com.tencent.news.appwidget.utils.formatTimestamp
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.font.api.service.applyPaint
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import kotlin.random.Random

class HotSelectionRemoteView(
    packageName: String,
    val entity: HotSelectionWidgetEntity
) : RemoteViews(packageName, AppWidgetLayoutIds.HOT_SELECTION_WIDGET) {
    val packageName: String
    var context: Context

    init {
        this.packageName = packageName
        // The application context is used for every PendingIntent and resource lookup, so the view
        // does not hold on to a caller's Activity.
        context = AppUtil.getGlobalApplication()

        // 点击背景直接打开新闻
        val extraBundle = Bundle().apply {
            putString("key_scheme", "qqnews://article_9500?tab=news_news&channel=news_news_top&from=widget")
        }
        setOnClickPendingIntent(
            AppWidgetViewIds.WIDGET_ROOT,
            getPendingIntent(extraBundle, HotSpotActions.ACTION_ROOT_CLICK)
        )
        // These calls read the context assigned above, so they must stay after it.
        setNewsUpdateTime()
        setWeather()
        setNewsList()
    }

    /**
     * The explicit component makes the broadcast reach only the provider, and the action tells it
     * which area was clicked. A random request code gives each intent its own PendingIntent rather
     * than sharing one with FLAG_UPDATE_CURRENT.
     */
    private fun getPendingIntent(extra: Bundle, actionForItem: String?): PendingIntent? {
        val intent = Intent(context, HotSelectionWidgetProvider::class.java)
        intent.action = actionForItem
        intent.putExtras(extra)
        return PendingIntent.getBroadcast(context, Random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    // Draws the text into a bitmap using the app font.
    private fun getTextImg(str: String): Bitmap {
        val paint = Paint()
        paint.textSize = DimenUtils.getDimension(ResourceIds.TEMPERATURE_TEXT_SIZE).toFloat()
        paint.textAlign = Paint.Align.LEFT
        paint.color = Color.BLACK
        paint.applyPaint()
        val fontMetrics = paint.fontMetricsInt
        // The width is the measured text width, truncated. The height is descent minus ascent, and
        // ascent is negative: with ascent -30 and descent 8 the bitmap is 38 px tall. A zero width
        // would make createBitmap throw, but setWeather always passes at least the degree sign.
        val bitmap = Bitmap.createBitmap(
            paint.measureText(str).toInt(),
            fontMetrics.descent - fontMetrics.ascent,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The baseline sits at leading minus ascent, so with leading 0 it is 30 px down and the
        // tallest glyphs start at the top edge.
        canvas.drawText(str, 0f, (fontMetrics.leading - fontMetrics.ascent).toFloat(), paint)
        canvas.save()
        return bitmap
    }

    /**
     * Only the first two entries are used. getOrNull skips a slot when the list is shorter, which
     * leaves that slot as the layout defines it, and entries after the second are ignored.
     */
    private fun setNewsList() {
        entity.news.getOrNull(0)?.let { newsItem1 ->
            setTextViewText(
                AppWidgetViewIds.NEWS_TITLE_1, newsItem1.title
            )

            val bitmap1 = ImageLoader.getInstance().loadImageWithConfig(newsItem1.singleImageUrl, newsItem1.singleImageUrl, ImageType.SMALL_IMAGE, null, null, null).bitmap
            setImageViewBitmap(AppWidgetViewIds.NEWS_IMAGE_1, bitmap1)

            // The impression is reported each time the view is built, not when the user actually
            // sees the widget.
            ReportEvent2.ReportEventBuilder()
                .setSource(null)
                .setId("ev_widget_action_android")
                .putParam("widget_add_action_type", "article_imp")
                .putParam("article_id", newsItem1.id)
                .putParam("article_type", newsItem1.articleType)
                .report()

            // The scheme embeds the item id, and the id and article type are also sent as separate
            // extras.
            val extraBundle1 = Bundle().apply {
                putString("key_scheme", "qqnews://article_9527?nm=${newsItem1.id}")
                putString("key_item_atype", newsItem1.articleType)
                putString("key_item_id", newsItem1.id)
            }
            // Each slot uses its own action so the provider can tell the two items apart.
            setOnClickPendingIntent(AppWidgetViewIds.NEWS_ITEM_1, getPendingIntent(extraBundle1, HotSpotActions.ACTION_JUMP_LIST_ITEM_1))
        }
        entity.news.getOrNull(1)?.let { newsItem2 ->
            setTextViewText(
                AppWidgetViewIds.NEWS_TITLE_2, newsItem2.title
            )
            val bitmap2 = ImageLoader.getInstance().loadImageWithConfig(newsItem2.singleImageUrl, newsItem2.singleImageUrl, ImageType.SMALL_IMAGE, null, null, null).bitmap
            setImageViewBitmap(AppWidgetViewIds.NEWS_IMAGE_2, bitmap2)
            ReportEvent2.ReportEventBuilder()
                .setSource(null)
                .setId("ev_widget_action_android")
                .putParam("widget_add_action_type", "article_imp")
                .putParam("article_id", newsItem2.id)
                .putParam("article_type", newsItem2.articleType)
                .report()

            val extraBundle2 = Bundle().apply {
                putString("key_scheme", "qqnews://article_9527?nm=${newsItem2.id}")
                putString("key_item_atype", newsItem2.articleType)
                putString("key_item_id", newsItem2.id)
            }
            setOnClickPendingIntent(AppWidgetViewIds.NEWS_ITEM_2, getPendingIntent(extraBundle2, HotSpotActions.ACTION_JUMP_LIST_ITEM_2))
        }
    }

    /**
     * The time shown is when this view was built, not when the entity's data was fetched.
     */
    private fun setNewsUpdateTime() {
        val textToSet = "实时更新于" +
                formatTimestamp(System.currentTimeMillis())
        setTextViewText(AppWidgetViewIds.UPDATE_TIME, textToSet)
    }

    /**
     * Every weather field falls back to an empty string, so missing data still yields "°" and
     * "°/°" rather than failing. With name Sunny, day 30 and night 22 the text becomes
     * "Sunny30°/22°".
     */
    private fun setWeather() {
        val bitmap = getTextImg(entity.weatherResp?.data?.getWeather()?.getCurTemperature().orEmpty() + "°")
        setImageViewBitmap(AppWidgetViewIds.TEMPERATURE_IMAGE, bitmap)
        val weather = entity.weatherResp?.data?.getWeather()?.getWeatherName().orEmpty()
        val hotHighTemperature = entity.weatherResp?.data?.getWeather()?.getCurTemperatureDay().orEmpty() + "°"
        val lowTemperature = entity.weatherResp?.data?.getWeather()?.getCurTemperatureNight().orEmpty() + "°"
        val textToSet = weather + hotHighTemperature + "/" + lowTemperature
        setTextViewText(AppWidgetViewIds.WEATHER_TEXT, textToSet)
        setTextViewText(AppWidgetViewIds.CITY_NAME, entity.weatherResp?.data?.getCity()?.getCityName().orEmpty())

        val extraBundle = Bundle().apply {
            // With no weather link the scheme is empty, but the click intent is still set.
            putString("key_scheme", entity.weatherResp?.data?.getWeather()?.getWeatherLink().orEmpty())
        }
        setOnClickPendingIntent(AppWidgetViewIds.WEATHER_AREA, getPendingIntent(extraBundle, HotSpotActions.ACTION_WEATHER_CLICK))
    }
}

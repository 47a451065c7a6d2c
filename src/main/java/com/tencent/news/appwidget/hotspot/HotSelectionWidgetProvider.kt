/*
 * Keeps a home-screen widget of hot articles and weather up to date and handles its clicks.
 * Enabling the widget records that it was added and schedules a repeating alarm that sends a
 * force-refresh broadcast back to this receiver. Disabling clears that flag and cancels the same
 * alarm. Every broadcast passes through onReceive: click actions open the scheme via the router
 * and send a report event, and the refresh action becomes updateWidget. updateWidget fetches the
 * data on IO under goAsync, preloads the article images, then binds one RemoteViews to every
 * instance of this provider.
 */
package com.tencent.news.appwidget.hotspot

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import com.tencent.news.appwidget.hotspot.model.HotSelectionWidgetEntity
import com.tencent.news.appwidget.hotspot.repo.HotSpotRepo
import com.tencent.news.appwidget.hotspot.repo.storage.WidgetAddPrefs
import com.tencent.news.appwidget.hotspot.view.HotSelectionRemoteView
import com.tencent.news.appwidget.utils.formatTimestamp
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.core.extension.isFalse
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utilshelper.ImageLoaderUtils

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HotSelectionWidgetProvider : AppWidgetProvider() {
    /**
     * 5 * 60 * 1000 = 300000 ms, which fits in an Int. The same value is the first delay and the
     * repeat interval, widened to Long for AlarmManager.
     */
    private val updateIntervalMillis = 5 * 60 * 1000 // 5分钟间隔

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetAddPrefs.isAdded = true
        // The alarm starts when the first instance is enabled, and onDisabled cancels it when the
        // last one goes, so there is one alarm per provider rather than per instance.
        setRefreshAlarm(context, true)

        // 当小部件被添加到屏幕时调用
        LogUtils.logInfo("HotSelectionWidgetProvider", "onEnabled")
        ReportEvent2.ReportEventBuilder()
            .setSource(null)
            .setId("ev_window_widget_action")
            .putParam("action_type", "widget_add_success")
            .report()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetAddPrefs.isAdded = false
        // Cancelling only works because setRefreshAlarm builds an identical PendingIntent: same
        // component, same action and request code 0.
        setRefreshAlarm(context, false)
        // 当最后一个该类型的小部件从屏幕移除时调用
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // 系统交互式入口
        LogUtils.logInfo("HotSelectionWidgetProvider", "onReceive action is ${intent?.action}")
        // Custom actions are handled here first. super.onReceive then dispatches the standard
        // widget broadcasts to onEnabled, onUpdate and onDisabled.
        if (context != null && intent != null) {
            handleWidgetAction(context, intent)
        }
        super.onReceive(context, intent)
    }

    /**
     * The given ids are ignored. updateWidget refreshes by component name, so all instances get
     * the same view.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        LogUtils.logWarn("HotSelectionWidgetProvider", "onUpdate")
        updateWidget(context)
    }

    private fun BroadcastReceiver.runSuspendAsync(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Each call creates its own Job, so one refresh never cancels another. goAsync keeps the
        // broadcast alive after onReceive returns, until finish is called.
        val scope = CoroutineScope(Job() + context)
        val result = goAsync()
        scope.launch {
            try {
                block(this)
            } catch (e: CancellationException) {
                // 被取消时直接结束，下面统一收尾
            } catch (e: Throwable) {
                // 异常不向外抛出，广播照常结束
            } finally {
                // Runs on success, cancellation or any other error, so the pending result is
                // always released. An IllegalStateException from finishing twice is swallowed.
                scope.cancel()
                try {
                    result.finish()
                } catch (_: IllegalStateException) {}
            }
        }
    }

    /**
     * 点击界面跳转的方法
     * 多个点击的入口，按广播中带的 scheme 跳转并上报；
     * 收到强制刷新广播时更新 Widget
     */
    private fun handleWidgetAction(context: Context, intent: Intent) {
        // Any other action, including the standard widget broadcasts, matches no branch and does
        // nothing here.
        when (intent.action) {
            HotSpotActions.ACTION_ROOT_CLICK,
            HotSpotActions.ACTION_WEATHER_CLICK -> {
                // 处理根布局的按钮点击，以及天气的点击
                // 使用广播中带的schema Scheme.
                RouterFacade.requestFromString(
                    context,
                    intent.getStringExtra("key_scheme")
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start()
                // Both click kinds open the same way but report different action types:
                // weather_clck for weather, all_btn_clck for the root.
                if (HotSpotActions.ACTION_WEATHER_CLICK == intent.action) {
                    ReportEvent2.ReportEventBuilder()
                        .setSource(null)
                        .setId("ev_widget_action_android")
                        .putParam("widget_add_action_type", "weather_clck")
                        .report()
                }
                if (HotSpotActions.ACTION_ROOT_CLICK == intent.action) {
                    ReportEvent2.ReportEventBuilder()
                        .setSource(null)
                        .setId("ev_widget_action_android")
                        .putParam("widget_add_action_type", "all_btn_clck")
                        .report()
                }
            }
            HotSpotActions.ACTION_JUMP_LIST_ITEM_1,
            HotSpotActions.ACTION_JUMP_LIST_ITEM_2 -> {
                val schema = intent.getStringExtra("key_scheme")
                RouterFacade.requestFromString(
                    context,
                    schema
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start()

                // Missing extras are reported as empty strings, not null.
                val itemID = intent.getStringExtra("key_item_id").orEmpty()
                val itemType = intent.getStringExtra("key_item_atype").orEmpty()
                ReportEvent2.ReportEventBuilder()
                    .setSource(null)
                    .setId("ev_widget_action_android")
                    .putParam("widget_add_action_type", "article_clck")
                    .putParam("article_id", itemID)
                    .putParam("article_type", itemType)
                    .report()
            }
            "com.tencent.news.appwidget.ACTION_FORCE_REFRESH" -> {
                LogUtils.logWarn("update_widget", "收到广播:${formatTimestamp(System.currentTimeMillis())}")
                updateWidget(context)
            }
        }
    }

    private fun setRefreshAlarm(context: Context, add: Boolean) {
        val intent = Intent(context, HotSelectionWidgetProvider::class.java).apply {
            action = "com.tencent.news.appwidget.ACTION_FORCE_REFRESH"
        }

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras
        // instead of creating a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0, // 固定的 requestCode，取消时才能匹配到同一个 PendingIntent
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // If the service cannot be cast to AlarmManager, the safe calls below skip both scheduling
        // and cancelling.
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (add) {
            // Counts time since boot, including sleep, and may wake the device. Because the alarm
            // is inexact, the system can batch it, so the 300000 ms spacing is approximate.
            alarmManager?.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + updateIntervalMillis,
                updateIntervalMillis.toLong(),
                pendingIntent
            )
        } else {
            alarmManager?.cancel(pendingIntent)
        }
    }

    /**
     * 内部绑定方法
     */
    private fun bindEntityInternal(appWidgetManager: AppWidgetManager?, appWidgetName: ComponentName, entity: HotSelectionWidgetEntity) {
        // 同步更新
        LogUtils.logWarn("update_widget", "updateInternal:${formatTimestamp(System.currentTimeMillis())}")
        // The view is built for the app's own package from the already fetched entity; nothing is
        // loaded here.
        val remoteView = HotSelectionRemoteView(packageName = AppUtil.getPackageName3(), entity)
        // Updating by ComponentName replaces the view of every instance of this provider at once.
        appWidgetManager?.updateAppWidget(appWidgetName, remoteView)
    }

    /**
     * 更新 Widget 的入口方法
     */
    private fun updateWidget(
        context: Context
    ) {
        LogUtils.logWarn("update_widget", "updateWidget:${formatTimestamp(System.currentTimeMillis())}")
        runSuspendAsync {
                val appWidgetManager: AppWidgetManager? = AppWidgetManager.getInstance(context)
                // Uses the global application rather than the receiver's context, so the name
                // matches the one registered for this provider.
                val appWidgetName = ComponentName(AppUtil.getGlobalApplication(), HotSelectionWidgetProvider::class.java)
                val appWidgetIds = appWidgetManager?.getAppWidgetIds(appWidgetName)
                // Returns early when no instance is on screen, so no network fetch happens.
                if ((appWidgetIds?.isNotEmpty()).isFalse()) {
                    // 没添加 widget ，不用拉取数据更新
                    return@runSuspendAsync
                }

                // News and weather are fetched one after the other inside the same coroutine.
                val news = HotSpotRepo.getHotSpotArticle()
                val weather = HotSpotRepo.getWeather()
                val dataSource = HotSelectionWidgetEntity(news, weather)

                // Success and failure both bind the same entity, so the widget still updates when
                // images fail to load. On success the images were preloaded before the view is
                // built.
                ImageLoaderUtils.preloadImages(
                    imageUrls = dataSource.news.map { it.singleImageUrl },
                    onSuccess = { bindEntityInternal(appWidgetManager, appWidgetName, dataSource) },
                    onFailure = { bindEntityInternal(appWidgetManager, appWidgetName, dataSource) }
                )
        }
    }
}

/*
 * Gates and issues the launcher request to pin the hot-selection widget. canShowAddWidget combines
 * the OS version, a remote ROM whitelist, the stored added flag and a per-type interval.
 * requestPinWidget sends a success broadcast back to HotSelectionWidgetProvider, and the dialog
 * path records the prompt time that isAddPromptDue later reads.
 */
package com.tencent.news.appwidget.utils

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.tencent.news.appwidget.hotspot.ACTION_ADD_WIDGET_SUCCESS
import com.tencent.news.appwidget.hotspot.HotSelectionWidgetProvider
import com.tencent.news.appwidget.hotspot.repo.storage.WidgetAddPrefs
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.utils.platform.RomUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Minimum gap in milliseconds between two prompts of one type.
 */
private const val PROMPT_INTERVAL_MILLISECOND = 889032704L

// 判断是否可以进行添加
fun canShowAddWidget(type: WidgetAddType): Boolean {
    // Pinning needs API 26; once isAdded is set, no prompt is offered again.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isWidgetSupportedRom() &&
        !WidgetAddPrefs.isAdded &&
        isAddPromptDue(type)
}

// 判断手机是否支持该功能
fun isWidgetSupportedRom(): Boolean {
    val romManufacturerWhiteList = RemoteValueConfig.getWidgetRomManufacturerWhiteList()
    // A missing or empty whitelist disables the feature.
    if (romManufacturerWhiteList.isNullOrEmpty()) {
        return false
    }
    // Entries are split on commas without trimming, and the first matching entry wins.
    val whiteList = romManufacturerWhiteList.split(",")
    for (manufacturer in whiteList) {
        if (WidgetSupportManufacturer.XIAO_MI.value == manufacturer && RomUtil.isMiui()) {
            return true
        }
        if (WidgetSupportManufacturer.OPPO.value == manufacturer && RomUtil.isOppo()) {
            return true
        }

        // The two special names also reach this check when their ROM check fails.
        if (RomUtil.isBrand(manufacturer)) {
            return true
        }
    }
    return false
}

// 判断是否trigger到了到达 可以打开的时间
fun isAddPromptDue(type: WidgetAddType): Boolean {
    val lastPromptTime = WidgetAddPrefs.getLastPromptTime(type)
    // The prompt is due once the time since the stored prompt time for this type reaches the
    // interval.
    return System.currentTimeMillis() - lastPromptTime >= PROMPT_INTERVAL_MILLISECOND
}

// 格式化打开时间
fun formatTimestamp(timeMillis: Long): String {
    var timestamp = timeMillis
    val now = Calendar.getInstance()
    // Today's day is read before the same Calendar is moved to timestamp, so this order matters.
    val day = now[Calendar.DAY_OF_YEAR]
    now.timeInMillis = timestamp
    val last = now[Calendar.DAY_OF_YEAR]
    val time: String
    // Only DAY_OF_YEAR is compared: with today at day 120, day 120 gives HH:mm, day 119 gives 昨天
    // HH:mm, and any other day gives MM-dd HH:mm.
    if (day == last) {
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        time = sdf.format(timestamp)
    } else if (day - 1 == last) {
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        time = "昨天 " + sdf.format(timestamp)
    } else {
        val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        time = sdf.format(timestamp)
    }
    return time
}

// 请求打开
fun requestPinWidget(context: Context, from: String?) {
    // 检查系统版本是否支持请求添加插件 PIN
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // 获取 AppWidgetManager
        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        // 获取 AppWidgetProvider componentName
        val myProvider = ComponentName(context, HotSelectionWidgetProvider::class.java)
        // 如果 launcher 支持，我们将创建一个 PendingIntent 来让用户确认小部件的创建。
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
            // 创建在小部件成功添加时接收回调的意图。
            val intent = Intent(context, HotSelectionWidgetProvider::class.java).apply {
                action = ACTION_ADD_WIDGET_SUCCESS
            }
            val bundle = Bundle()
            bundle.putString("key_add_widget_from", from)
            intent.putExtras(bundle)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the latest from
            // value replaces earlier extras.
            val successCallback = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)

            // The event is reported right after the request, before the user confirms.
            ReportEvent2.ReportEventBuilder()
                .setSource(null)
                .setId("ev_window_widget_action")
                .putParam("action_type", "widget_window_imp")
                .putParam("widget_window_from", from)
                .report()
        }
    }
}

// 弹窗请求打开
fun requestPinWidgetFromDialog(context: Context, from: String) {
    requestPinWidget(context, from)
    // The prompt time is recorded even if the launcher could not show the request, which restarts
    // the interval.
    WidgetAddPrefs.markPrompted(WidgetAddType.WIDGET_DIALOG)
}

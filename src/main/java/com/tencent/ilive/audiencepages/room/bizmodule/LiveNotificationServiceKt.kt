/*
 * Starts and stops the live-room foreground notification service. startLiveNotification stops any
 * running instance, loads the room's square icon, stores it in notificationBitmap and then starts
 * the service, passing the room data and the starter intent as extras. stopLiveNotification stops
 * the service and clears that shared bitmap. The notification color is recomputed from the
 * platform and host state on every read.
 */
@file:JvmName("LiveNotificationServiceKt")

package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.imageloader.ImageLoadListener
import com.tencent.falco.base.libapi.imageloader.ImageLoader
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.news.download.DownloadLayoutIds
import com.tencent.news.extension.isTrue
import com.tencent.news.report.ExceptionReporter
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.platform.AndroidVersions
import com.tencent.news.utils.platform.DeviceBrandUtil
import java.io.Serializable

// 直播通知使用的图标，停止服务时清空
internal var notificationBitmap: Bitmap? = null

/**
 * A getter with no backing field, so every read calls resolveNotificationColor again.
 */
internal val notificationColor: Int
    get() = resolveNotificationColor()

/**
 * The callback runs only on successful completion. Failed or cancelled loads, or a missing
 * ImageLoader service, never invoke it, so the caller's follow-up step is skipped.
 */
internal fun loadNotificationBitmap(url: String?, callback: (Bitmap?) -> Unit) {
    EngineManager.getInstance().liveEngine.getService(ImageLoader::class.java)
            ?.loadImage(url, object : ImageLoadListener {
                override fun onLoadingStarted(url: String?, view: View?) {}

                override fun onLoadingComplete(url: String?, view: View?, bitmap: Bitmap?) {
                    callback.invoke(bitmap)
                }

                override fun onLoadingFailed(url: String?, view: View?, message: String?) {}

                override fun onLoadingCancelled(url: String?, view: View?) {}
            })
}

internal fun startLiveNotification(context: Context, data: NewsRoomInfoData, starter: Intent?) {
    // Stops an existing instance first, so the new start delivers fresh extras rather than reusing
    // the old state.
    if (isServiceRunning(LiveNotificationService::class.java, context.applicationContext)) {
        stopLiveNotification(context)
    }

    val intent = Intent(context, LiveNotificationService::class.java)
    intent.putExtra("live_room_info", data as Serializable)
    intent.putExtra("live_room_start_intent", starter)

    // The service starts only inside this callback, after the icon has loaded.
    loadNotificationBitmap(NewsRoomInfoHelper.getSquareIcon(data)) {
        val isServiceRunning = isServiceRunning(LiveNotificationService::class.java, context.applicationContext)

        // A null bitmap skips the start, leaving result null. Storing the bitmap before the start
        // lets the service read it while starting.
        val result = it?.runCatching {
            notificationBitmap = this
            startForegroundOrService(context, intent)
        }

        // 服务已在运行且启动失败时上报异常
        if (isServiceRunning && result?.isFailure.isTrue()) {
            val exception = result?.exceptionOrNull()
            ExceptionReporter.reportException(exception,
                    PropertiesSafeWrapper().putNonNullString("isServiceRunningInCallback", "true"))
        }
    }
}

private fun startForegroundOrService(context: Context, intent: Intent) {
    // Returns silently when the room extra is absent or of another type.
    if (intent.getSerializableExtra("live_room_info") !is NewsRoomInfoData) return
    // From API 26, a background start must use startForegroundService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }
}

internal fun stopLiveNotification(context: Context) {
    context.stopService(Intent(context, LiveNotificationService::class.java))
    notificationBitmap = null
}

private fun resolveNotificationColor(): Int {
    if (AndroidVersions.isLollipopOrLater() && AppUtil.getTargetSdkVersion() >= 21 && DeviceBrandUtil.isGooglePlatform()) {
        return DownloadLayoutIds.layoutDownloadAlt
    }
    // A null or zero status from the host proxy falls back to a fixed resource value, so 0 is
    // never returned from this path.
    val color = EngineManager.getInstance().liveEngine?.getService(ProxyHost::class.java)?.statusProxy?.status
    return if (color == null || color == 0) ResIdsPrimary.resId2130903939 else color
}

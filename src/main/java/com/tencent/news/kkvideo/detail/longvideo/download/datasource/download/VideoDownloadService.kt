/*
 * Keeps a foreground Android service running while video downloads are observed, with a
 * notification that follows the download state. A caller launches startService in a coroutine
 * scope. It collects the repository's task-list flow, turns each emission into notification text,
 * stores that text in a shared intent and starts the service on the main thread whenever the text
 * changes. Each onStartCommand reads the extra, makes sure the channel exists, promotes the
 * service to foreground and posts the notification. The companion's intent and last text are
 * process-wide state shared by every collection.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcelable

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.global.AppInfo2
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.HippyDownloadEntryPoint
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.notify.NotificationSettingsHelper

import dagger.hilt.EntryPoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class VideoDownloadService : Service() {

    companion object Compat {
        /**
         * Resolved lazily through a Hilt entry point on first access, so the application must
         * already exist when repository is first read.
         */
        private val repo by lazy {
            EntryPoints.get(AppInfo2.getApplication(), HippyDownloadEntryPoint::class.java)
                .getDownloadRepository()
        }

        /**
         * Taken from the class object, so the same id serves startForeground, notify and later
         * replacements within one process.
         */
        private val notificationId: Int = VideoDownloadService::class.hashCode()
        private val serviceIntent = Intent(AppUtil.getGlobalApplication(), VideoDownloadService::class.java)

        /**
         * Read once when the companion initializes; a remote config value replaces this default
         * deep link that the notification opens.
         */
        private val cachePageUri = RDConfig.getString(
            "cache_page_uri",
            "qqnews://article_9527?nm=NEWSJUMP_91043&enableReactiveCache=1&hippyLoadingType=1&hideTitleBar=1"
        )

        /**
         * Starts empty, so the first emission always differs and always triggers a start.
         */
        private var lastNotificationText = ""

        val repository: HippyDownloadRepository
            get() = repo

        /**
         * Returns the collecting Job; cancelling it stops notification updates but does not stop
         * the service itself.
         */
        fun startService(scope: CoroutineScope): Job {
            return scope.launch {
                repository.observeTasks().collect(TaskCollector)
            }
        }

        // Restarts the service with new notification text whenever the downloading state changes
        private object TaskCollector : FlowCollector<List<VideoDownloadTask>> {

            override suspend fun emit(value: List<VideoDownloadTask>) {
                updateNotification(value)
            }

            private suspend fun updateNotification(inProgressTasks: List<VideoDownloadTask>) {
                // Example: [PAUSED, DOWNLOADING titled A] gives the in-progress text with A and
                // done false. An empty list, or one with nothing downloading, gives the completion
                // text and done true.
                val noTaskInProgress = inProgressTasks.none { it.downloadStatus == DownloadStatus.DOWNLOADING }
                val firstTaskInProgress = inProgressTasks.firstOrNull { it.downloadStatus == DownloadStatus.DOWNLOADING }
                val firstTaskTitle = firstTaskInProgress?.videoInfo?.title ?: "视频"

                val notificationText = if (noTaskInProgress) "视频缓存完成，点击查看"
                else "正在缓存 $firstTaskTitle"
                // Repeated emissions that produce the same text cause no restart.
                if (lastNotificationText != notificationText) {
                    lastNotificationText = notificationText
                    // Overwrites the previous extra on the single shared intent.
                    serviceIntent.putExtra("key_notification_info", NotificationInfo(notificationText, noTaskInProgress))
                    AppUtil.runOnMainThread {
                        startServiceSafely()
                    }
                }
            }

            private fun startServiceSafely() {
                // Exceptions from startService are swallowed. The text was already recorded above,
                // so the same text is not sent again.
                runCatching {
                    AppUtil.getGlobalApplication().startService(serviceIntent)
                }
            }
        }
    }

    /**
     * Parcelable so it can travel as an intent extra; showNotification reads only title.
     */
    @Parcelize
    data class NotificationInfo(
        val title: String,
        val done: Boolean
    ) : Parcelable

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundService()
    }

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Every start, including repeats, rebuilds and reposts the notification under the same id.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        showNotification(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Any failure in channel creation, foreground promotion or posting is caught and returned as a
     * Result.
     */
    fun showNotification(intent: Intent) = runCatching {
        // Channels exist only from Android O onward; the id must match the one given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this)
                .createNotificationChannel(NotificationChannel("11000", AppInfo2.getAppName().toString(), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // A start without the extra falls back to a generic downloading title.
        val notificationInfo = intent.getParcelableExtra<NotificationInfo>("key_notification_info")
        val notification = buildNotification(notificationInfo?.title ?: "正在下载视频")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same id as notify below, so the posted notification replaces this one rather than
            // adding a second.
            startForeground(notificationId, notification)
        } else {
            startForeground(notificationId, notification)
        }

        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
            it.notify(notificationId, notification)
        }
    }

    fun stopForegroundService() = runCatching {
        // REMOVE also clears the notification from the shade.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    fun buildNotification(tickerText: String): Notification {
        return NotificationCompat.Builder(this, "11000").apply {
            setSmallIcon(NotificationSettingsHelper.getNotifyIconRes())
            setCategory(Notification.CATEGORY_PROGRESS)
            setContentTitle(tickerText)
            setWhen(System.currentTimeMillis())

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds,
            // updating it in place.
            val intent = PendingIntent.getActivity(
                this@VideoDownloadService,
                0,
                Intent(Intent.ACTION_VIEW, Uri.parse(cachePageUri)),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            setContentIntent(intent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setChannelId("11000")
            }
            // Tapping the notification dismisses it as well as opening the cache page.
            setAutoCancel(true)
        }.build()
    }

}

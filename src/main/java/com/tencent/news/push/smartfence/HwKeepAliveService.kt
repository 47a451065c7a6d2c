/*
 * Shows fence notifications, either from a foreground service or, as a fallback, directly from the
 * caller. When keepAlive is set, showFenceNotification starts the service with the notification as
 * a Parcelable extra, and onStartCommand posts it and calls startForeground with the same id;
 * otherwise postNotification posts it straight away. Each notification carries a broadcast
 * PendingIntent to HwKeepAliveReceiver holding its id and scheme. A tap leads to
 * cancelNotification, which cancels that id and stops the service once the live count in
 * notificationCounter reaches zero or below. The counters live in the companion, so the service
 * and every caller in the process share them.
 */
package com.tencent.news.push.smartfence

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.airbnb.lottie.ext.LottieLog
import com.tencent.news.bugly.CrashReporter
import com.tencent.news.font.isTrue
import com.tencent.news.global.AppInfo2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.notify.NotificationSettingsHelper
import java.util.concurrent.atomic.AtomicInteger

class HwKeepAliveService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent without the "noti" extra, including a null intent, makes the service leave the
        // foreground and stop itself.
        val fenceNotification = intent?.getParcelableExtra<HwSmartFenceNotification>("noti")
        if (fenceNotification != null) {
            // 使用 StartForeground 执行通知显示操作，以充分利用 Android 系统保活优势
            val (compatId, notification) = postNotification(this, fenceNotification)
            // This id is the one already passed to notify, so the foreground notification is that
            // same entry rather than a second one.
            startForeground(compatId, notification)
            return super.onStartCommand(intent, flags, startId)
        }
        stopForeground(true)
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private val serviceTag = AppInfo2.getAppName().toString()

        // 通知 ID 的基数
        private val idBase = hashCode()
        private val notificationCounter = AtomicInteger()
        private val notificationIdSequence = AtomicInteger()

        // 负责发起并展示华为智能围栏通知反馈
        fun showFenceNotification(
            context: Context,
            notification: HwSmartFenceNotification?
        ) {
            runCatching {
                notification?.let { noti ->
                    // 检查是否需要以常驻方式展示围栏通知，并启动 keep alive service
                    val keepAlive = isTrue(noti.keepAlive)
                    // The && short-circuits, so when keepAlive is false the service is never
                    // started and the notification goes straight to the fallback.
                    val startSucceeded = keepAlive && startFenceService(context, noti)

                    // fallback 方案：若无法使用 keep alive service 则降级处理
                    if (!startSucceeded) {
                        // The notification posted here still carries the receiver intent, so a tap
                        // decrements the counter just as it does for a service-backed
                        // notification.
                        postNotification(context, noti)
                    }
                    LottieLog.i("HwSmartFenceTag", "显示围栏通知(keepAlive = $startSucceeded)：$noti")
                }
            }.onFailure {
                // Any exception from either path is reported and swallowed, so the caller never
                // sees a failure.
                CrashReporter.reportCustomException(it, "show huawei smart fence notification failed")
            }
        }

        /**
         * Returns true only if the start call did not throw; it does not confirm that
         * onStartCommand ran.
         */
        private fun startFenceService(context: Context, notification: HwSmartFenceNotification): Boolean {
            return runCatching {
                val intent = Intent(context, HwKeepAliveService::class.java)
                // The cast selects the Parcelable overload of putExtra, which matches the
                // getParcelableExtra read in onStartCommand.
                intent.putExtra("noti", notification as Parcelable)
                // 在 Service 中使用 StartForeground 以充分利用 Android 系统保活优势
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and above, the started service must call startForeground, which
                    // onStartCommand does when the extra is present.
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }.isSuccess
        }

        /**
         * Ids start above the companion's hash code and never repeat; the counter separately
         * tracks how many notifications are still live.
         */
        private fun nextNotificationId(): Int {
            // Example: with idBase 1000, the first two calls return 1001 and 1002 and leave the
            // counter at 2.
            notificationCounter.incrementAndGet()
            return idBase + notificationIdSequence.incrementAndGet()
        }

        private fun postNotification(context: Context, notification: HwSmartFenceNotification): Pair<Int, Notification> {
            createChannel(context, notification)

            // 重新分配通知 ID
            val compatId = nextNotificationId()
            val compatNotification: Notification = buildNotification(context, notification, compatId)
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            // If no manager is obtained, nothing is shown, yet the id is still returned and the
            // counter stays incremented.
            notificationManager?.notify(compatId, compatNotification)
            return compatId to compatNotification
        }

        private fun createChannel(context: Context, notification: HwSmartFenceNotification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // An existing channel keeps its lights and vibration settings, so only the first
                // notification to create the channel decides them.
                val channel = NotificationChannel("com.tencent.news.smart", serviceTag, NotificationManager.IMPORTANCE_HIGH).apply {
                    enableLights(notification.enableLights ?: true)
                    enableVibration(notification.enableVibration ?: true)
                }
                NotificationManagerCompat.from(context).createNotificationChannel(channel)
            }
        }

        private fun buildNotification(context: Context, notification: HwSmartFenceNotification, compatId: Int): Notification {
            // firstNotEmpty supplies the default title and text when the entity's fields are
            // empty, and a null autoCancel is treated as true.
            val builder = NotificationCompat.Builder(context, "com.tencent.news.smart")
                .setSmallIcon(NotificationSettingsHelper.getNotifyIconRes())
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setContentTitle(StringUtil.firstNotEmpty(notification.title, "晨光快讯"))
                .setContentText(StringUtil.firstNotEmpty(notification.content, "今日热点事件已更新，点击查看>"))
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(notification.autoCancel ?: true)
                .setContentIntent(createContentIntent(context, notification.schema, compatId))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("com.tencent.news.smart")
            }
            return builder.build()
        }

        private fun createContentIntent(context: Context, scheme: String?, compatId: Int): PendingIntent {
            // The explicit component targets HwKeepAliveReceiver, which opens the scheme (or its
            // default) and then cancels this id.
            val intent = Intent(context.applicationContext, HwKeepAliveReceiver::class.java)
            intent.putExtra("key_hw_fence_notification_id", compatId)
            intent.putExtra("key_hw_fence_call_scheme", scheme)

            // 以通知 ID 作为 requestCode，使每条通知持有各自的 PendingIntent
            return PendingIntent.getBroadcast(context, compatId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Failures come back as a Result rather than a throw; if no manager is available, the
         * counter is left unchanged.
         */
        fun cancelNotification(context: Context, notificationId: Int): Result<Unit> {
            return runCatching {
                val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.let { manager ->
                    manager.cancel(notificationId)

                    // 已无任何通知发出，可释放保活 Service
                    if (notificationCounter.decrementAndGet() <= 0) {
                        // Example: after two posts the counter is 2, so the first tap leaves 1 and
                        // the service keeps running, while the second leaves 0 and stops it.
                        context.stopService(Intent(context, HwKeepAliveService::class.java))
                    }
                }
            }
        }
    }
}

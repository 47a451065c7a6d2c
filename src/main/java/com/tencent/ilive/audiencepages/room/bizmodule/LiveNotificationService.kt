package com.tencent.ilive.audiencepages.room.bizmodule

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.tencent.falco.base.libapi.notification.NotificationChannelConstant
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.widget.notify.NotificationSettingsHelper

/**
 * Keeps a live room going while the app is in the background: a foreground service whose
 * notification shows the room's title and icon (loaded beforehand into notificationBitmap, see
 * startLiveNotification) and opens the room again through the starter intent. It runs until
 * stopLiveNotification stops it.
 */
class LiveNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = intent?.getSerializableExtra("live_room_info") as? NewsRoomInfoData
        if (data == null) {
            // Nothing to show: a start without room info ends at once.
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val starter = intent.getParcelableExtra<Intent>("live_room_start_intent")
        startForeground(NOTIFICATION_ID, buildNotification(data, starter))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        runCatching {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        }
        super.onDestroy()
    }

    private fun buildNotification(data: NewsRoomInfoData, starter: Intent?): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.createNotificationChannel(NotificationChannel(CHANNEL.channelId, CHANNEL.channelName, CHANNEL.importance))
        }
        return NotificationCompat.Builder(this, CHANNEL.channelId).apply {
            setSmallIcon(NotificationSettingsHelper.getNotifyIconRes())
            setContentTitle(NewsRoomInfoHelper.getRoomTitle(data))
            setContentText(NewsRoomInfoHelper.getRoomDescribe(data))
            setLargeIcon(notificationBitmap)
            setColor(notificationColor)
            setOngoing(true)
            setWhen(System.currentTimeMillis())
            if (starter != null) {
                setContentIntent(
                    PendingIntent.getActivity(
                        this@LiveNotificationService, 0, starter,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }.build()
    }

    companion object {
        const val NOTIFICATION_ID = 0x1f0a
        /** The background-audio channel (see AudioFocusListenerModule, which creates it too). */
        val CHANNEL = NotificationChannelConstant.BACKGROUND_AUDIO
    }
}

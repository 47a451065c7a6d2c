/*
 * Exposes the car audio player to media browser clients through MediaBrowserServiceCompat.
 * onCreate makes sure CarAudioManager holds a media session and publishes its token, and onGetRoot
 * admits every client under one fixed root. onLoadChildren converts the current channel's items
 * into playable media items, and onDestroy releases the shared session. Every method except onBind
 * first asks PatchRedirectCenter for a redirector under its own index and, when one is returned,
 * lets it handle the call in place of the default body.
 */
package com.tencent.news.car.services

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import androidx.media.MediaBrowserServiceCompat

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.utils.CarLog
import com.tencent.news.model.pojo.Item
import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor

class NewsLiteMediaBrowserService : MediaBrowserServiceCompat() {
    public override fun onBind(intent: Intent?): IBinder? {
        com.tencent.qmethod.pandoraex.monitor.b.ˑ(this, intent)
        return super.onBind(intent)
    }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11662, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

    override fun onCreate() {
        val proxy = PatchRedirectCenter.getRedirector(11662, 4.toShort())
        if (proxy != null) {
            proxy.redirect(4.toShort(), this)
            return
        }
        super.onCreate()
        val manager = CarAudioManager
        // A session left over from an earlier onCreate, or created through CarAudioManager by
        // other code, is reused; a new one is initialised with this service as its context only
        // when none exists.
        if (manager.getMediaSession() == null) {
            manager.initMediaSession(this)
        }
        val mediaSession = manager.getMediaSession()
        if (mediaSession != null) {
            val sessionToken = mediaSession.getSessionToken()
            if (sessionToken != null) {
                // Publishing the token lets connecting browsers reach this session's controls. If
                // the session or its token is still null, no token is set and clients get nothing
                // to control.
                setSessionToken(sessionToken)
            }
        }

    }

    override fun onDestroy() {
        val proxy = PatchRedirectCenter.getRedirector(11662, 6.toShort())
        if (proxy != null) {
            proxy.redirect(6.toShort(), this)
            return
        }
        super.onDestroy()
        // Releasing the session here means the next onCreate builds a new one, and
        // MediaButtonReceiver has no session to dispatch to in between.
        CarAudioManager.releaseMediaSession()
        CarLog.logDebug("NewsLiteMediaBrowserService", "onDestroy")
    }

    public override fun onGetRoot(clientPackageName: String,
                                  clientUid: Int,
                                  rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot {
        val proxy = PatchRedirectCenter.getRedirector(11662, 2.toShort())
        return if (proxy != null)
            proxy.redirect(2.toShort(),
                this,
                clientPackageName,
                clientUid,
                rootHints) as MediaBrowserServiceCompat.BrowserRoot
        else
            MediaBrowserServiceCompat.BrowserRoot("TencentNewsMedia", null)
    }

    /**
     * Maps each news Item to an entry keyed by its id and labelled with its title, keeping the
     * input order. An empty list gives an empty list.
     */
    fun toMediaItems(items: List<Item>): List<MediaBrowserCompat.MediaItem> {
        val proxy = PatchRedirectCenter.getRedirector(11662, 7.toShort())
        if (proxy != null)
            return proxy.redirect(7.toShort(),
                this,
                items) as List<MediaBrowserCompat.MediaItem>

        return items.map { item ->
            val description = MediaDescriptionCompat.Builder()
            description.setMediaId(item.id)
            description.setTitle(item.getTitle())
            // flag 2: playable item
            MediaBrowserCompat.MediaItem(description.build(), 2)
        }.toList()
    }

    public override fun onLoadChildren(parentId: String,
                                       result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>?>) {
        val proxy = PatchRedirectCenter.getRedirector(11662, 3.toShort())
        if (proxy != null) {
            proxy.redirect(3.toShort(), this, parentId, result)
        } else {
            val manager = CarAudioManager
            // The current item's target_id chooses which channel's items are listed, and null is
            // passed when nothing is current. parentId is not consulted, so every browse request
            // receives the same list.
            val currentItem = manager.getCurrentItem()
            result.sendResult(this.toMediaItems(manager.getChannelItems(if (currentItem != null)
                currentItem.target_id
            else
                null)) as MutableList<MediaBrowserCompat.MediaItem>)
        }
    }

    public override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        com.tencent.qmethod.pandoraex.monitor.b.י(this, intent, flags, startId)
        val proxy = PatchRedirectCenter.getRedirector(11662, 5.toShort())
        return if (proxy != null)
            // Both the redirected and the default start mode pass through
            // ServiceMonitor.onStartCommand with the same arguments before being returned.
            ServiceMonitor.onStartCommand(proxy.redirect(5.toShort(),
                    this,
                    intent,
                    flags,
                    startId
                ) as Int, this, intent, flags, startId)
            else
                ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId)
    }
}

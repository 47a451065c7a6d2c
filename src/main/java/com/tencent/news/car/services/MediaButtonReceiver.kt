/*
 * Forwards media-button broadcasts to the shared media session held by CarAudioManager, using
 * androidx's MediaButtonReceiver.handleIntent to turn the intent's key event into session
 * callbacks. The session is created in NewsLiteMediaBrowserService.onCreate and released in its
 * onDestroy, so button presses reach playback only while that session exists.
 */
package com.tencent.news.car.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.controller.CarAudioManager

class MediaButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        com.tencent.qmethod.pandoraex.monitor.b.ˏ(this, context, intent)
        val proxy = PatchRedirectCenter.getRedirector(11661, 2.toShort())
        if (proxy != null) {
            proxy.redirect(2.toShort(), this, context, intent)
            return
        }
        androidx.media.session.MediaButtonReceiver.handleIntent(CarAudioManager.getMediaSession(), intent)
    }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11661, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

}

/*
 * A Service with default behaviour: each bind returns a new empty Binder, and start requests go to
 * the base Service handling.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Android 12 画中画 的修复
 * 一个空的 service
 */
class FixAndroid12PipService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return PipBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class PipBinder : Binder()
}

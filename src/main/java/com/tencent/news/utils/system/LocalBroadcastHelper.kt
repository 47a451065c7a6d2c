/*
 * Routes receiver registration, broadcast sending and receiver removal through one of two channels
 * chosen once by the constructor flag: LocalBroadcastManager bound to the global application when
 * useLocalBroadcast is true (the default), otherwise system broadcasts. Register and unregister a
 * receiver with helpers in the same mode, since each mode removes receivers only from its own
 * channel.
 */
package com.tencent.news.utils.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.BroadcastUtil
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor
import kotlin.jvm.JvmOverloads

/**
 * description: LocalBroadcast 或者 GlobalBrocast 管理类
 */
internal class LocalBroadcastHelper
/**
 * @param useLocalBroadcast true 为 LocalBroadcast, false 为 GlobalBroadcast
 */
@JvmOverloads constructor(private var useLocalBroadcast: Boolean = true) {
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerReceiver3(activity: Activity?, receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        if (receiver == null) {
            return null
        }
        if (filter == null) {
            return null
        }
        // Local mode always returns null. Global mode returns whatever the monitored registration
        // returns, or null when the activity is null or the call throws, because runCatching
        // absorbs the exception.
        return if (useLocalBroadcast) {
            LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication()).registerReceiver(receiver, filter)
            null
        } else {
            runCatching {
                activity?.let {
                    BroadcastReceiverMonitor.registerReceiver(activity, receiver, filter)
                }
            }.getOrNull()
        }
    }

    fun sendBroadcast2(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (useLocalBroadcast) {
            LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication()).sendBroadcast(intent)
        } else {
            // Sending uses the global application context in both modes, so unlike registration it
            // needs no activity.
            BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent)
        }
    }

    fun unregisterReceiver(activity: Activity?, receiver: BroadcastReceiver?) {
        if (receiver == null) {
            return
        }
        if (useLocalBroadcast) {
            BroadcastReceiverMonitor.unregisterReceiver(LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication()), receiver)
        } else {
            // Global receivers are removed through the activity, so with a null activity nothing
            // is unregistered.
            if (activity == null) {
                return
            }
            BroadcastUtil.unregisterReceiver(activity, receiver)
        }
    }
}

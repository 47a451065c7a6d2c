/*
 * Below Android O, swaps the Callback of the main thread's ActivityThread handler for one that
 * empties QueuedWork's pending-finisher queue when chosen lifecycle message codes arrive. Both the
 * handler and the queue are reached by reflection. The queue is looked up once, on first use, and
 * every clear shares it. Each reflective step prints and swallows any failure, leaving things
 * unchanged.
 */
package com.tencent.news.shareprefrence

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Message
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Android O 以下替换主线程 Handler 的 Callback，在 Activity / Service 生命周期消息到来时
 * 清空 QueuedWork 的 sPendingWorkFinishers。
 */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
object SpHack {

    /**
     * Evaluated once by lazy. If the class or field is missing, or the value is not a
     * ConcurrentLinkedQueue, this stays null for the life of the process and every clear does
     * nothing.
     */
    val pendingFinishers by lazy {
        try {
            val queuedWorkClass = Class.forName("android.app.QueuedWork")
            val field = queuedWorkClass.getDeclaredField("sPendingWorkFinishers")
            field.isAccessible = true
            field.get(null) as? ConcurrentLinkedQueue<Runnable>
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    val isOreoOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Does nothing on O and later. Otherwise it replaces whatever Callback mH already held, so
     * repeated calls install a fresh instance each time.
     */
    fun installMessageCallback() {
        if (isOreoOrLater) {
            return
        }
        try {
            val atClass = Class.forName("android.app.ActivityThread")
            val currentATMethod = atClass.getDeclaredMethod("currentActivityThread")
            // currentActivityThread is static, so the receiver passed is null.
            val currentAT = ReflectionInvoker.invoke(currentATMethod, null)
            val mHField = atClass.getDeclaredField("mH")
            mHField.isAccessible = true
            val mH = mHField[currentAT] as Handler
            val mCallback = Handler::class.java.getDeclaredField("mCallback")
            mCallback.isAccessible = true
            
            // Handler runs mCallback before its own handleMessage, so this sees each message
            // first.
            mCallback[mH] = ActivityMessageCallback()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun clearPendingWork(event: String) {
        val pendingFinishers1 = pendingFinishers
        // Works on the local copy, so the lazy value is read only once per call; a null queue is
        // skipped.
        pendingFinishers1?.clear()
    }

    class ActivityMessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                101 -> {
                    SpHack.clearPendingWork("PAUSE_ACTIVITY")
                }
                102 -> {
                    SpHack.clearPendingWork("PAUSE_ACTIVITY_FINISHING");
                }
                103 -> {
                    SpHack.clearPendingWork("STOP_ACTIVITY_SHOW");
                }
                104 -> {
                    SpHack.clearPendingWork("STOP_ACTIVITY_HIDE");
                }
                115 -> {
                    SpHack.clearPendingWork("SERVICE_ARGS");
                }
                116 -> {
                    SpHack.clearPendingWork("STOP_SERVICE");
                }
                137 -> {
                    SpHack.clearPendingWork("SLEEPING");
                }
                else -> {
                }
            }
            // Returning false lets mH's own handleMessage still process every message, including
            // the ones above.
            return false
        }
    }

}

package com.tencent.news.olympic.controller

import android.os.Handler
import com.tencent.news.activitymonitor.ActivityMonitorStub
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.EmptyLoaderHolder

/**
 * 记录是否处于前台的状态
 */
object OlympicForegroundState {

    /**
     * Read from isResumed on any thread; written only from main-handler callbacks and bus events.
     */
    @Volatile
    private var resumed = false
    private var pendingCallback: (() -> Unit)? = null
    private val mainHandler: Handler
    private val resumeTask: ResumeTask

    init {
        mainHandler = Handler()
        resumeTask = ResumeTask()
    }

    fun isResumed(): Boolean {
        return resumed
    }

    /**
     * RxEvent 订阅
     */
    fun subscribeEvents() {
        // These subscriptions are never unsubscribed, so calling subscribeEvents twice doubles
        // every callback.
        RxBus.getDefault().toObservable(EmptyLoaderHolder::class.java).subscribe { onChannelChanged(it) }
        RxBus.getDefault().toObservable(ActivityMonitorStub::class.java).subscribe { onActivityStateChanged(it) }
    }

    private fun onActivityStateChanged(activityStateEvent: ActivityMonitorStub?) {
        // Any activity state change cancels a pending resume and marks the app as not in the
        // foreground until the next channel change.
        mainHandler.removeCallbacks(resumeTask)
        resumed = false
    }

    private fun onChannelChanged(emptyLoaderHolder: EmptyLoaderHolder?) {
        // resumed only turns true 10 seconds after a channel change; a repeated change restarts
        // the delay, since the earlier task is removed here.
        mainHandler.removeCallbacks(resumeTask)
        mainHandler.postDelayed(resumeTask, 10000L)
    }

    fun runWhenResumed(callback: (() -> Unit)?) {
        // If already resumed the callback runs now; otherwise it is kept for the next ResumeTask.
        if (resumed && callback != null) {
            callback.invoke()
        } else {
            pendingCallback = callback
        }
    }

    /**
     * 延时置为前台并执行待执行的回调
     */
    private class ResumeTask : Runnable {
        override fun run() {
            resumed = true
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke()
        }
    }
}

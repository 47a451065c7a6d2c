/*
 * Watches the main looper for a sync barrier stuck at the head of its queue, then reports and
 * removes it. A timer reads the queue head by reflection, and a barrier older than one second gets
 * probe messages from a fresh handler. Two file-level counters carry state between ticks:
 * lastBarrierToken holds the barrier being watched, and barrierToken counts async probes handled
 * while it persists.
 */
package com.tencent.news.perf.anr

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.annotation.RequiresApi
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.AsyncLogger
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.AppEnv

/**
 * Only a config value of exactly "1" enables detection, and it is read once, when this file's
 * top-level properties initialize.
 */
private val enabled = RDConfig.getData("enable_detect_sync_barrier_anr", true)?.configValue == "1"

@RequiresApi(Build.VERSION_CODES.M)
fun detectSyncBarrierAnr() {
    if (!enabled) return

    AsyncLogger.logWarnAsync("SyncBarrierAnr") { "30秒后开始检测同步消息屏障ANR" }

    // The first check runs after 30000 ms and then every 3000 ms, and each tick may queue another
    // probe pair.
    TimerTaskManager.getInstance().schedule({ checkSyncBarrier() }, 30000, 3000)
}

/**
 * 主线程消息队列头部为同步屏障（target 为空）且已停留至少 1 秒时，发送探测消息确认屏障是否未被移除
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun checkSyncBarrier() {
    findBarrierMessage(Looper.getMainLooper())?.apply {
        val duration = SystemClock.uptimeMillis() - `when`
        var isNew = false
        if (lastBarrierToken == -1) {
            isNew = true
        }

        var sameToken = false
        if (lastBarrierToken == arg1) {
            sameToken = true
        }

        // A probe is sent only for a targetless head at least 1 s old that is either untracked or
        // the same barrier as last tick, matched by its token in arg1. Any other head clears the
        // token, so the next tick counts it as new.
        if (target == null && duration >= 1000 && (isNew || sameToken)) {
            lastBarrierToken = arg1
            installBarrierHandler {
                AsyncLogger.logWarnAsync("SyncBarrierAnr") { "检测到同步消息屏障ANR" }
                AppEnv.getExceptionReporter().reportError(SyncBarrierAnrException())
                removeSyncBarrierReflectively(Looper.getMainLooper(), arg1)
            }
        } else {
            lastBarrierToken = -1
        }
    }
}

/**
 * 安装 barrierHandler，并向主线程发送一条异步消息和一条同步消息，始终返回 false
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
private fun installBarrierHandler(action: () -> Unit): Boolean {
    val mainLooper = Looper.getMainLooper()
    val barrierHandler = object : Handler(mainLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.arg1) {
                // 异步消息已被处理，累计次数超过 2 次时执行 action
                1 -> {
                    // Async probes pass the barrier, so with one pair per tick the third handled
                    // probe (count 3) fires the action, about three ticks into a lasting barrier.
                    barrierToken++
                    if (barrierToken > 2) {
                        action.invoke()
                        barrierToken = 0
                    }
                }
                // 同步消息已被处理，说明屏障已移除，重置状态
                0 -> {
                    barrierToken = 0
                    lastBarrierToken = -1
                }
            }
        }
    }
    // 异步消息，不受同步屏障阻塞
    val barrierMessage = Message.obtain().also {
        it.isAsynchronous = true
        it.target = barrierHandler
        it.arg1 = 1
    }
    barrierHandler.sendMessage(barrierMessage)

    // 同步消息，会被同步屏障阻塞
    val unBarrierMessage = Message.obtain().also {
        it.arg1 = 0
    }
    barrierHandler.sendMessage(unBarrierMessage)
    return false
}

@RequiresApi(Build.VERSION_CODES.M)
private fun findBarrierMessage(looper: Looper): Message? {
    val queue = looper.queue
    return runCatching {
        val messagesField = queue.javaClass.getDeclaredField("mMessages")
        messagesField.isAccessible = true

        // This field is the queue's head message, and any reflection failure yields null, which
        // skips the tick.
        messagesField.get(queue) as? Message
    }.getOrNull()
}

@RequiresApi(Build.VERSION_CODES.M)
private fun removeSyncBarrierReflectively(looper: Looper, token: Int) {
    runCatching {
        val barrierMethod = looper.queue.javaClass
            .getDeclaredMethod(
                "removeSyncBarrier", Int::class.javaPrimitiveType
            ).apply { isAccessible = true }
        // Failures are swallowed, so a failed removal leaves the barrier in place.
        barrierMethod.invoke(looper.queue, token)
    }
}

private var barrierToken = 0

private var lastBarrierToken = -1

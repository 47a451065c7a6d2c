/*
 * Plays danmu one at a time on a timer that posts itself again. Each run pulls the next node,
 * hands it to the consumer, then reposts itself after that model's duration. When the provider
 * returns null, complete marks the scheduler finished. pause saves the unexpired part of the
 * current wait and resume posts again with it, and the running flag makes a repeated pause or
 * resume do nothing.
 */
package com.tencent.news.kkvideo.danmu

import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.SchedulerDispatch

@VisibleForTesting
internal class DanmuScheduler(
    nextProvider: () -> DanmuNode?,
    consumer: (DanmuNode) -> Unit
): Runnable {

    /**
     * 用于取得下一个弹幕数据
     */
    private lateinit var nextProvider: () -> DanmuNode?

    /**
     * 用于消费弹幕数据
     */
    private lateinit var consumer: (DanmuNode) -> Unit

    /**
     * 当前任务的绝对时间：System.currentTimeMillis()
     */
    private var targetTime: Long = 0

    /**
     * 暂停时剩余的时间
     */
    private var remainingMillis: Long = 0L

    /**
     * 是否已开始调度
     */
    private var running = false

    /**
     * 是否已调度完毕
     */
    private var finished = false

    /**
     * 是否已调度完毕
     */
    internal val isFinished: Boolean get() = finished

    init {
        this.nextProvider = nextProvider
        this.consumer = consumer
    }

    /**
     * 开始消费弹幕
     */
    override fun run() {
        val node = nextProvider() ?: run {
            complete()
            return
        }
        val model = node.getModel()
        consumer(node)
        // targetTime is the wall-clock deadline that pause measures against. For example, a
        // duration of 3000 paused 1200 ms later leaves 1800 for resume.
        targetTime = System.currentTimeMillis() + model.duration
        SchedulerDispatch.postDelayed(this, model.duration)
    }

    fun pause() {
        if (!running) return
        running = false
        remainingMillis = (targetTime - System.currentTimeMillis()).let {
            return@let if (it > 0) it else 0
        }
        SchedulerDispatch.postToEntryQueue(this)
    }

    fun resume() {
        if (running) return
        running = true
        // Before any pause remainingMillis is 0, so a first resume runs straight away.
        SchedulerDispatch.postDelayed(this, remainingMillis)
        targetTime = System.currentTimeMillis() + remainingMillis
        remainingMillis = 0
    }

    fun stop() {
        running = false
        // Unlike complete, stop leaves finished false.
        finished = false
        SchedulerDispatch.postToEntryQueue(this)
        targetTime = 0
        remainingMillis = 0
    }

    fun complete() {
        running = false
        finished = true
        targetTime = 0
        remainingMillis = 0
    }
}

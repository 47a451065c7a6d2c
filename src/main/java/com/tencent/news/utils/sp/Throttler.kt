/*
 * Lets an action run at most once per interval milliseconds, timed from when the last run ended;
 * currentTime is open so the clock can be replaced.
 */
package com.tencent.news.utils.sp

/**
 * 节流器，用于限制某个操作的执行频率
 *
 * @param interval 节流间隔时间（毫秒）
 */
open class Throttler(
    private val interval: Long
) {
    private var lastTime = 0L

    /**
     * 获取当前系统时间
     *
     * @return 当前系统时间（毫秒）
     */
    open fun currentTime() = System.currentTimeMillis()

    /**
     * 执行节流操作
     *
     * @param action 要执行的操作
     */
    fun runThrottled(action: () -> Unit) {
        val now = currentTime()
        val timeSinceLast = now - lastTime
        // A first call, or a clock that went backwards, also runs the action.
        if (lastTime <= 0 || timeSinceLast < 0 || timeSinceLast >= interval) {
            action()
            lastTime = currentTime()
        }
    }

}

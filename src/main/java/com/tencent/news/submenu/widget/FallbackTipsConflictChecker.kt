/*
 * Conflict checker that runs a fallback whenever its immediate check fails.
 */
package com.tencent.news.submenu.widget

open class FallbackTipsConflictChecker @JvmOverloads constructor(
    title: String,
    action: Runnable,
    var fallbackAction: Runnable? = null, // 检测未通过时执行的
    condition: (() -> Boolean)? = null
) : TipsConflictChecker(title, action, condition, true, true, true, true, true) {
    fun startWithFallback() {
        // With the flags passed to super, start() subscribes only to splash-option events.
        start()
        runFallbackIfIdle()
    }
    fun runFallbackIfIdle() {
        // 当前不能显示引导时执行备用逻辑
        if (!scheduleCheck()) {
            // Listeners stay subscribed after this, so a later passing check can still run the
            // action.
            fallbackAction?.run()
        }
    }
}

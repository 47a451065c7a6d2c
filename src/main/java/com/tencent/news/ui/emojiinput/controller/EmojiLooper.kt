/*
 * Runs every registered emoji view's trigger on the main thread about every 130 ms while at least
 * one view is registered. A non-null loopRunnable marks a scheduled loop, so startLoop posts only
 * once and stopLoop cancels the loop and clears the marker.
 */
package com.tencent.news.ui.emojiinput.controller

import android.view.View
import com.tencent.news.ui.emojiinput.utils.EmojiUtil
import com.tencent.news.utils.AppUtil
import java.util.WeakHashMap

object EmojiLooper {
    /**
     * Weak keys let a garbage-collected view drop out of the map even if detachView never runs for
     * it.
     */
    val viewHM: WeakHashMap<View, Runnable> by lazy { WeakHashMap<View, Runnable>() }

    @JvmField
    var loopRunnable: Runnable? = null

    @Synchronized
    fun attachView(view: View?, trigger: Runnable?) {
        if (view != null && trigger != null) {
            viewHM.put(view, trigger)
            with(EmojiLifecycle) { view.attach(trigger) }
            startLoop()
            EmojiUtil.logRefresh("attachEmojiView")
        }
    }

    @Synchronized
    fun detachView(view: View?) {
        if (view != null) {
            viewHM.remove(view)
        }

        stopLoopIfEmpty()
        EmojiUtil.logRefresh("detachEmojiView")
    }

    @Synchronized
    fun pauseLoop() {
        stopLoop()
    }

    @Synchronized
    fun resumeLoop() {
        startLoop()
    }

    @Synchronized
    fun startLoop() {
        // This guard keeps a second loop from being posted, so resumeLoop does nothing while a
        // loop runs or no view is registered.
        if (loopRunnable == null && !viewHM.isEmpty()) {
            loopRunnable = Runnable { runLoop() }
            AppUtil.runOnMainThread(loopRunnable)
            EmojiUtil.logRefresh("emoji循环开始")
        }
    }

    @Synchronized
    fun stopLoopIfEmpty() {
        if (viewHM.isEmpty()) {
            stopLoop()
        }
    }

    @Synchronized
    fun stopLoop() {
        AppUtil.removeFromMainThread(loopRunnable)
        loopRunnable = null
        EmojiUtil.logRefresh("emoji循环结束")
    }

    @Synchronized
    fun runAll() {
        stopLoopIfEmpty()
        for (entry in viewHM.entries) {
            entry.value.run()
        }
    }

    private fun runLoop() {
        runAll()
        // Keep ticking while any emoji view is still registered
        if (!viewHM.isEmpty()) {
            // Reposts the same Runnable, about 7 to 8 ticks per second (1000 / 130).
            AppUtil.postToMainThreadDelayed(loopRunnable, 130L)
        }
    }
}

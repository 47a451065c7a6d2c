/*
 * Tracks whether the long-press action and its guide have been shown, reading both flags from a
 * display counter store at init and recording each on its first set. Showing the guide takes three
 * calls in order. armShow marks a pending request when the fast-forward config is on. commitArm
 * promotes that request to shouldShow. scheduleShow then posts the delayed task while shouldShow
 * holds and the guide is not yet shown. The task marks the guide shown only if long press has not
 * been shown, BitFlags is not set and the callback's canShow is true.
 */
package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils

object LongPressGuide {

    private const val LONG_PRESS_SHOWN_KEY_V2 = "has_video_long_press_v2"
    private const val GUIDE_SHOWN_KEY_V2 = "has_video_long_press_guide_show_v2"

    private var longPressShown = false
    private var guideShown = false

    private var pendingShow = false
    private var shouldShow = false

    private val delayedShowTask = DelayedShowTask()

    init {
        SpUtils.displayCounterStore.run {
            longPressShown = isExceeded(LONG_PRESS_SHOWN_KEY_V2)
            guideShown = isExceeded(GUIDE_SHOWN_KEY_V2)
        }
    }

    private class DelayedShowTask : Runnable {

        private var pendingCallback: GuideWidget? = null

        override fun run() {
            // Cleared even when the guide is not marked shown, so a later scheduleShow needs a
            // fresh armShow and commitArm first.
            shouldShow = false
            if (!longPressShown && !BitFlags.isSet() && pendingCallback?.canShow().isTrue()) {
                setGuideShown(true)
            }
        }

        fun schedule(delay: Int, callback: GuideWidget) {
            // A pending run is dropped before the task is posted again; the delayed post waits
            // 100 ms more than asked, e.g. 500 gives 600 ms.
            SchedulerDispatch.postToEntryQueue(this)
            pendingCallback = callback
            SchedulerDispatch.postDelayed(this, 100L + delay)
        }
    }

    /**
     * The store records only on the false-to-true change, so repeated calls record once; passing
     * false clears only the in-memory flag.
     */
    private fun setLongPressShown(value: Boolean) {
        if (!longPressShown && value) {
            SpUtils.displayCounterStore.record(LONG_PRESS_SHOWN_KEY_V2)
        }
        longPressShown = value
    }

    private fun setGuideShown(value: Boolean) {
        if (!guideShown && value) {
            SpUtils.displayCounterStore.record(GUIDE_SHOWN_KEY_V2)
        }
        guideShown = value
    }

    @JvmStatic
    fun armShow() {
        if (!RemoteConfigValues.isVideoFastForwardEnabled()) return
        pendingShow = true
    }

    @JvmStatic
    fun commitArm() {
        if (pendingShow) {
            shouldShow = true
            pendingShow = false
        }
    }

    @JvmStatic
    fun scheduleShow(delay: Int, callback: GuideWidget) {
        if (!RemoteConfigValues.isVideoFastForwardEnabled()) return
        if (shouldShow && !guideShown) {
            delayedShowTask.schedule(delay, callback)
        }
    }

    @JvmStatic
    fun markLongPressShown() {
        setLongPressShown(true)
    }
}

/*
 * Times video playback in segments that follow a fragment's START and STOP events, using
 * elapsedRealtime. Call bindLifecycle first: it opens a segment at once and stays subscribed until
 * DESTROY. Each STOP adds the open segment to a running total and closes it, and START reopens
 * one. A startTimeMs of -1 marks the closed state that all the members check.
 */
package com.tencent.news.tad.middleware.extern

import android.os.SystemClock
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.tad.common.util.AdLoggerHolder
import com.trello.rxlifecycle.android.FragmentEvent

class VideoPlayTimer {

    private var startTimeMs = -1L // -1代表关闭状态

    private var totalPlayedMs = 0L

    constructor()

    fun bindLifecycle(fragment: BaseListFragment) {
        this.startTimeMs = nowMs
        fragment.lifecycle()
            .compose(fragment.bindUntilEvent<FragmentEvent>(FragmentEvent.DESTROY))
            .subscribe { lifecycleEvent: FragmentEvent? ->
                AdLoggerHolder.getLogger().d("Video_KKAlbumHelper", "lifecycle event: $lifecycleEvent")
                if (lifecycleEvent === FragmentEvent.START) {
                    startTimeMs = nowMs
                } else if (lifecycleEvent === FragmentEvent.STOP) {
                    // A STOP with no open segment is skipped, so the same segment is never counted
                    // twice.
                    if (startTimeMs < 0) return@subscribe
                    totalPlayedMs += currentSegmentMs
                    startTimeMs = -1
                }
            }
    }

    /**
     * 获取当前段视频已播放时间(如果已关闭，返回0)
     */
    val currentSegmentMs: Long
        get() {
            // For example, a start of 1000 and a now of 4500 give 3500.
            return if (startTimeMs >= 0) nowMs - startTimeMs else 0
        }

    private val nowMs: Long
        get() {
            return SystemClock.elapsedRealtime()
        }
}

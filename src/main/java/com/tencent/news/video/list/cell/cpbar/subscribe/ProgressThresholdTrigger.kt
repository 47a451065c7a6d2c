/*
 * Runs a stored action while video playback is past a ratio set by a client experiment.
 */
package com.tencent.news.video.list.cell.cpbar.subscribe

import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.videoprogress.PlayProgressListener
import rx.functions.Action0

class ProgressThresholdTrigger : PlayProgressListener {

    private var progressAction: Action0? = null

    fun setProgressAction(action: Action0?) {
        progressAction = action
    }

    private fun triggerAtRatio(ratio: Float) {
        val ratio2Focus = ClientExpHelper.getVideoGuideFocusAnimExp()
        // -1则关闭
        if (ratio2Focus < 0) return

        // 播放进度超过阈值后才触发
        if (progressAction != null && ratio > ratio2Focus) {
            // Runs on every progress callback past the threshold, not just once.
            progressAction?.call()
        }
    }

    override fun onProgress(currentPosition: Long, totalDuration: Long, percentage: Int) {
        if (currentPosition >= 0 && totalDuration > 0) {
            // For example, 30000 of 60000 gives 0.5, which fires when the experiment value is
            // below 0.5; a negative value disables it.
            val ratio = 1F * currentPosition / totalDuration
            triggerAtRatio(ratio)
        }
    }
}

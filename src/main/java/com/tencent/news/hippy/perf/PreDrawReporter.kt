/*
 * Reports how long a page took to reach its first pre-draw, measured from a caller-supplied start
 * time. If the target already recorded a pre-draw time, the report goes out at once. Otherwise a
 * one-shot pre-draw listener on the root view stamps the time and then reports.
 */
package com.tencent.news.hippy.perf

import android.os.SystemClock
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.api.findBizScene
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services

object PreDrawReporter {

    fun waitForPreDraw(startTime: Long, target: PreDrawTarget) {
        if (target.preDrawTime > 0) {
            reportPerf(startTime, target)
        } else {
            val view = target.rootView()
            OneShotPreDrawListener.add(view, PreDrawAction(view, target, startTime))
        }
    }

    private class PreDrawAction(private val view: View, private val target: PreDrawTarget, private val startTime: Long) : Runnable {
        override fun run() {
            // Stamping the target lets a later waitForPreDraw call on the same target report
            // immediately.
            target.preDrawTime = SystemClock.elapsedRealtime()
            reportPerf(startTime, target)
        }
    }

    private fun reportPerf(startTime: Long, target: PreDrawTarget) {
        val scene = target.sceneName().findBizScene()
        // Pages whose scene name does not resolve to a known BizScene are not reported.
        if (scene == BizScene.Unknown) {
            return
        }
        // With start 1000 and pre-draw 1350 the value is 350; a non-positive start or a pre-draw
        // time not after the start yields -1. The value is carried in the fps field of the frame
        // data.
        val time = if (startTime > 0 && target.preDrawTime - startTime > 0) {
            (target.preDrawTime - startTime).toInt()
        } else {
            -1
        }
        Services.get(PerfReporter::class.java)?.reportFrame(scene, frameData = PerfFrameData().apply { this.fps = time })
    }

}

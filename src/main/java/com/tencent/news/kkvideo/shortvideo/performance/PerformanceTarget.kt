/*
 * Gives the view whose next draw is watched and the scene used for reporting.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import android.view.View
import com.tencent.news.perf.api.BizScene

interface PerformanceTarget {
    val view: View
    val scene: BizScene
}

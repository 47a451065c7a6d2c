/*
 * Records when the live-start tip was shown in a frequency store whose interval comes from remote
 * config.
 */
package com.tencent.news.live.biz.tips

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.TimeUnit

object LiveStartTipRecorder {
    /**
     * The fallback interval is 30 minutes, converted to 1800 seconds.
     */
    val shownStore = SpUtils.DayFrequency(
        RDConfig.getNumber(
            "live_start_show_guide_interval_times",
            TimeUnit.MINUTES.toSeconds(30),
            true
        ).toLong(),
        1
    )

    fun markShown() {
        shownStore.record("live_start_tip_last_shown")
    }
}

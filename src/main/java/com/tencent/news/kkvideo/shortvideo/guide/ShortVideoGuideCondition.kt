/*
 * Decides when the short-video guides may appear, using two independent tips whose thresholds come
 * from VideoAutoPlayTipConfig. The shake tip uses the second ratio and counters in
 * VerticalVideoShakeTipPrefs under the key "". The auto-play tip uses the first ratio and counters
 * in VideoAutoPlayTipStore. A negative ratio turns its tip off. setLevel answers for the shake tip
 * and checkLevel for the auto-play tip, and level is a 0–100 value compared against each ratio.
 * start and stop write the counts and show times that these checks read back.
 */
package com.tencent.news.kkvideo.shortvideo.guide

import android.text.TextUtils
import androidx.annotation.IntRange
import com.tencent.news.kkvideo.shortvideo.ShakeTipPrefs
import com.tencent.news.kkvideo.shortvideo.VideoAutoPlayTipConfig
import com.tencent.news.kkvideo.shortvideo.VideoAutoPlayTipStore
import com.tencent.news.kkvideo.shortvideo.contract.ShakeFrequency
import com.tencent.news.shareprefrence.VerticalVideoShakeTipPrefs
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.text.StringUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 短视频引导出现规则
 */
class ShortVideoGuideCondition : ShakeFrequency {
    /**
     * The shake tip is allowed only when its ratio is enabled and isPlayCountEligible passes for
     * this level.
     */
    override fun setLevel(@IntRange(from = 0, to = 100) level: Int): Boolean {
        return if (VideoAutoPlayTipConfig.getSecondRatio() >= 0) {
            isPlayCountEligible(level)
        } else false
    }

    override fun start() {
        // Records the shake-tip display time and count. When the auto-play tip is enabled, it also
        // counts toward that tip's daily total.
        VerticalVideoShakeTipPrefs.setShakeTipShowTime(System.currentTimeMillis(), "")
        VerticalVideoShakeTipPrefs.setShakeTipCount(VerticalVideoShakeTipPrefs.getShakeTipCount("") + 1, "")
        if (VideoAutoPlayTipConfig.getFirstRatio() >= 0) {
            VideoAutoPlayTipStore.setTipCount((StringUtil.parseIntSafe(VideoAutoPlayTipStore.getTipCount(), 0) + 1).toString())
            VideoAutoPlayTipStore.recordTipShowTime()
        }
    }

    /**
     * Raises the auto-play tip count and stamps the show time. When no show time is stored yet,
     * the count starts at 1 instead of reading the old value.
     */
    override fun stop() {
        if (TextUtils.isEmpty(VideoAutoPlayTipStore.getTipShowTime())) {
            VideoAutoPlayTipStore.recordTipShowTime()
            VideoAutoPlayTipStore.setTipCount(1.toString())
        } else {
            val i = StringUtil.parseIntSafe(VideoAutoPlayTipStore.getTipCount(), 0) + 1
            VideoAutoPlayTipStore.recordTipShowTime()
            VideoAutoPlayTipStore.setTipCount(i.toString() + "")
        }
    }

    /**
     * When both tips are enabled, the auto-play tip is offered only if the shake tip would fail
     * even at level 100. This gives the shake tip priority.
     */
    override fun checkLevel(@IntRange(from = 0, to = 100) level: Int): Boolean {
        return if (VideoAutoPlayTipConfig.getFirstRatio() >= 0 && VideoAutoPlayTipConfig.getSecondRatio() >= 0) {
            !isPlayCountEligible(100) && checkPlayCountGate(level)
        } else VideoAutoPlayTipConfig.getFirstRatio() >= 0 && checkPlayCountGate(level)
    }

    /**
     * 简单的条件判断
     */
    private fun isWithinQuota(
        playCount: Int,
        maxPlayCount: Int,
        lastShowTime: Long,
        record: String,
        noScrollCount: Int,
        now: Long
    ): Boolean {
        // Example: playCount 2 with a maximum of 3 passes the first test. A show time of -1 (never
        // shown) then passes at once. Otherwise the last show must lie on an earlier day and
        // checkStoredRecord must pass.
        return if (playCount < 0 || playCount >= maxPlayCount) {
            false
        } else lastShowTime < 0 || lastShowTime < now && DateUtils2.daysBetween(lastShowTime, now) > 0 &&
            checkStoredRecord(record, noScrollCount, now)
    }

    /**
     * 简单的条件判断
     */
    private fun checkPlayCountGate(level: Int): Boolean {
        // Levels below the first ratio are refused, and higher levels pass only if the daily limit
        // of isNotShownToday allows it.
        return if (level < VideoAutoPlayTipConfig.getFirstRatio()) {
            false
        } else isNotShownToday
    }

    private fun isPlayCountEligible(level: Int): Boolean {
        return if (level < VideoAutoPlayTipConfig.getSecondRatio()) {
            false
        } else {
            isWithinQuota(
                VerticalVideoShakeTipPrefs.getShakeTipCount(""),
                RemoteConfigValues.getVerticalVideoShakeMaxCount(),
                VerticalVideoShakeTipPrefs.getShakeTipShowTime(""),
                ShakeTipPrefs.getShakeTipDayCount(),
                RemoteConfigValues.getVerticalVideoShakeNoScrollCount(),
                System.currentTimeMillis()
            )
        }
    }

    private val isNotShownToday: Boolean
        /**
         * 简单的条件判断
         */
        get() {
            // No recorded show time means the tip has never appeared, so it may show.
            val s = VideoAutoPlayTipStore.getTipShowTime()
            if (TextUtils.isEmpty(s)) return true

            // 同一天， 最多3次
            if (StringUtil.parseIntSafe(VideoAutoPlayTipStore.getTipCount(), 0) < 3) {
                // If parsing throws, the trace is printed and the check falls through to true. If
                // parse returns null, the calendar keeps the current time and counts as today.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                try {
                    val instance = Calendar.getInstance()
                    val parse = format.parse(s)
                    if (parse != null) instance.time = parse

                    val instance2 = Calendar.getInstance()
                    instance2.time = Date(System.currentTimeMillis())

                    // Same year and same day of year means the tip already appeared today.
                    if (instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) &&
                        instance.get(Calendar.DAY_OF_YEAR) - instance2.get(Calendar.DAY_OF_YEAR) == 0
                    ) return false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            // Reached once the stored count is 3 or more, whatever the date.
            return false
        }

    /**
     * 未滚动次数限制
     */
    private fun checkStoredRecord(record: String?, noScrollCount: Int, now: Long): Boolean {
        // A non-positive limit blocks the check.
        if (noScrollCount <= 0) return false

        var shakeTipDayCount: Int = 0
        if (!TextUtils.isEmpty(record)) {
            // The record is expected as "<millis>_<count>". Any other shape clears the stored
            // value and fails.
            val split = record!!.split("_")
            if (split.size != 2) {
                ShakeTipPrefs.clearShakeTipDayCount()
                return false
            }
            // The count applies only if the stamp is from today. Otherwise it is 0, which fails
            // against any positive limit.
            shakeTipDayCount = if (DateUtils2.daysBetween(StringUtil.parseLongSafe(split[0], -1), now) == 0)
                StringUtil.parseIntSafe(split[1], -1) else 0
        }
        return shakeTipDayCount >= noScrollCount
    }
}

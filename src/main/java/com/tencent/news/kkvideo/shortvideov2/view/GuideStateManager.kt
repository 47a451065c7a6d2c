/*
 * Decides whether the swipe-up guide shows and records each showing. It combines in-memory session
 * flags with three persisted stores: a 30-day show-frequency cap, a no-scroll counter and a shared
 * display counter. syncNoScrollFlag reads the limit before incrementing, so its flag reflects
 * counts from earlier calls. The session flags are never reset by this object.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.utils.sp.CommonCountStrategy
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.sp.SpUtils.DayFrequency
import java.util.concurrent.TimeUnit

/**
 * 管理上滑提示的展示状态。
 */
object GuideStateManager {
    /**
     * Both limits come from the guide config once, when the object is first initialised.
     */
    private val guideShownStore = DayFrequency(30, TimeUnit.DAYS, getGuideConfigOrDefault().showCount)
    private val noScrollStore = CommonCountStrategy(
        key = "key_tab2_no_scroll",
        maxCount = getGuideConfigOrDefault().noScrollLimit
    )
    private val swipeGuideStore = SpUtils.displayCounterStore

    private var sessionGuideShown = false
    private var noScrollFlag = false
    private var scrollReported = false

    /**
     * 同步“无滑动标记”。
     *
     * 累计不滑动次数达到上限时，本次视为“完全不滑动”的会话；之后 count 自增，等待本次上滑信号。
     */
    fun syncNoScrollFlag() {
        noScrollFlag = noScrollStore.isLimitReached()
        noScrollStore.increment()
    }

    fun isGuideShownInSession(): Boolean = sessionGuideShown

    /**
     * Shown this session or by the other controller means true. Otherwise the display counter key
     * must be exceeded, then true if the 30-day store is exceeded or the no-scroll flag is unset.
     */
    fun shouldShowGuide(): Boolean {
        if (sessionGuideShown) return true
        if (VerticalVideoGuideController.isGuideShown) return true
        if (!swipeGuideStore.isExceeded("sp_key_up_swipe_guide_shown_3")) {
            return false
        }
        if (guideShownStore.isExceeded("key_tab2_guide_show")) {
            return true
        }
        return !noScrollFlag
    }

    /**
     * 上报“本次上滑”，连续不滑动计数 -1。
     */
    fun markScrollReported() {
        // The guard allows at most one decrement for the object's lifetime.
        if (scrollReported) return
        scrollReported = true
        noScrollStore.decrement()
    }

    /**
     * 标记教学已展示：写入三个存储键。
     *
     * - guideShownStore（30 天 X 次）
     * - noScrollStore（清零，本次未上报上滑时再计一次）
     * - swipeGuideStore
     */
    fun markGuideShown() {
        sessionGuideShown = true
        swipeGuideStore.record("sp_key_up_swipe_guide_shown_3")
        // After clearing, a session with no reported scroll counts once again toward the no-scroll
        // limit.
        noScrollStore.clear()
        if (!scrollReported) {
            noScrollStore.increment()
        }
        guideShownStore.record("key_tab2_guide_show")
    }
}

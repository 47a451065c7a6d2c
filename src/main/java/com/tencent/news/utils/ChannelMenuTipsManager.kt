/*
 * Shows a guide bubble under the channel menu button when the channel group's red dot has dot type
 * 2 and a word. Callers enter through tryShowTips or showChannelMenuTips, which check the red dot,
 * the remote switch and the stored limits. They then hand the work to a TipsConflictChecker, whose
 * action draws the bubble and records the show. Calls share the isShowing flag, a weak reference
 * to the current bubble, the pending checker and a cached last-shown time. Show counts and
 * last-shown times are kept in SharedPreferences under keys built from each red-dot config, so a
 * changed config starts with a count of zero.
 */
package com.tencent.news.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.getChannelGroup
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.lang.ref.WeakReference

object ChannelMenuTipsManager {

    /**
     * Weak, so this singleton does not keep a bubble alive after its window is gone; hideTipView
     * uses it to find the window.
     */
    private var tipViewRef: WeakReference<CustomTipView>? = null
    /**
     * Non-null while a show waits on the conflict checker; onTipsConflictReady clears it so the
     * next request builds a new checker.
     */
    private var tipsChecker: TipsConflictChecker? = null
    private var isShowing = false

    // 缓存引导信息时间戳，避免频繁读取 SharedPreferences
    private var lastShownTime = -1L
    /**
     * The bubble key that lastShownTime belongs to; a different key means the config changed, and
     * the time is reloaded from storage.
     */
    private var lastShownKey: String? = null

    /**
     * 按钮尚未完成测量时，推迟到主线程后再尝试展示引导
     */
    @JvmStatic
    fun tryShowTips(ivMore: View?) {
        if (ivMore == null) return
        // A measured height of zero means layout has not run yet, so the attempt is posted to the
        // main thread once; the retried call does not check the height again.
        if(ivMore.measuredHeight != 0) {
            showChannelMenuTips(ivMore)
        } else {
            AppUtil.postToMainThread { showTipsDelayed(ivMore) }
        }
    }

    private fun showTipsDelayed(ivMore: View) {
        showChannelMenuTips(ivMore)
    }

    /**
     * 检查频道菜单红点信息，必要时展示引导气泡
     */
    @JvmStatic
    fun showChannelMenuTips(ivMore: View?) {
        if (ivMore == null) return

        val info = getChannelGroup("channels_menu")
        val redDot = info?.redDotInfo ?: return

        // Only dot type 2 with a non-empty word gets a bubble; any other red dot, or a group with
        // no red-dot info, stops here.
        if ((redDot.dotType != 2) || redDot.dotWord.isNullOrEmpty()) return
        if (isShowing) return
        // Remote switch; when the config has no value, the bubble is allowed.
        if (!RDConfig.getBoolean("enable_menu_bubble", true)) return

        //不满足展示条件时，不使用延时和定时轮询
        if (!shouldShowTip(redDot)) return

        // An existing checker is kept as it is, so its action still uses the view and red-dot info
        // captured when it was created.
        if (tipsChecker == null)
            tipsChecker = object : TipsConflictChecker("ChannelMenuTipsManager", exclusive = true) {
                override fun getPollingInterval(): Long = 300L
            }.apply {
                action = Runnable {
                    onTipsConflictReady(ivMore, redDot, this)
                }
            }

        tipsChecker?.apply {
            start()
            scheduleCheck()
        }
    }

    /** 展示气泡并记录展示信息 */
    private fun onTipsConflictReady(
        ivMore: View,
        redDot: IRedDotInfo,
        checker: TipsConflictChecker
    ) {
        showTip(ivMore, redDot.dotWord ?: "")
        recordShow(redDot)
        // The checker is told the tip is dismissed right after the bubble is drawn, and the field
        // is cleared so a later request creates a new checker.
        checker.onDismissed()
        tipsChecker = null
    }

    /** 主动收起引导气泡 */
    @JvmStatic
    fun hideTipView() {
        // Each step returns quietly if there is no bubble, the bubble has been collected, or its
        // context has no decor view.
        val wr = tipViewRef ?: return
        val anchor = wr.get() ?: return
        val root = ViewUtils.getWindowDecorView(anchor.context) ?: return
        val existed = root.findViewById<View>(ResIds.channel_menu_tip)
        // Removes whatever view currently holds the bubble id, not the referenced bubble itself.
        root.removeView(existed)
        isShowing = false
    }

    /** 展示一个悬浮提示，定位到传入 anchor 的下方并自动消失 */
    private fun showTip(anchor: View, text: String) {
        val context = anchor.context

        val decorView = ViewUtils.getWindowDecorView(context) ?: return

        // 避免重复添加
        val existed = decorView.findViewById<View>(ResIds.channel_menu_tip)
        decorView.removeView(existed)

        val tipId = ResIds.channel_menu_tip
        val offsetTopPx = DimenUtils.getDimenPxInt(ResourceIds.tips_margin_top)
        val offsetRightPx = DimenUtils.getDimenPxInt(ResourceIds.tips_margin_right)
        // Distance of the arrow from the bubble's right edge. For example, an arrow margin of 10
        // px plus half of a 48 px button (24) minus a right margin of 8 px gives 26 px, which
        // lines the arrow up with the button's centre.
        val arrowPositionFromRight =
            DimenUtils.getDimenPxInt(ResourceIds.tips_arrow_margin) + anchor.measuredWidth / 2 - offsetRightPx
        val bubble = CustomTipView(
            CustomTipView.CustomTipViewBuilder()
                .setContext(context)
                .setText(text)
                .setMaxWidth(65)
                .setBackgroundAttr(AttrRes2.tips_bg)
                .setShowArrow(true)
                .setOffset(DimenUtils.getDimenPxInt(ResourceIds.tips_offset))
        )
        bubble.setArrowPositionFromRight(arrowPositionFromRight)
        bubble.visibility = View.VISIBLE
        bubble.id = tipId
        bubble.setOnClickListener(View.OnClickListener {
            onTipClicked(bubble, it)
        })
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Stored before the bubble is added, so hideTipView can reach it.
        tipViewRef = WeakReference(bubble)

        decorView.addView(bubble, lp)

        // 将气泡定位到按钮的正下方
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        // The button's window y plus its height plus the top offset; for example, 100 + 40 + 4 =
        // 144 px from the top of the decor view.
        val topPx = loc[1] + offsetTopPx + anchor.measuredHeight
        ViewUtils.setMarginRight(bubble, offsetRightPx)
        ViewUtils.setLayoutGravity(bubble, Gravity.END)
        ViewUtils.setMarginTop(bubble, topPx)
        isShowing = true
        // 自动消失（主线程延后）
        SchedulerDispatch.postDelayed({
            // dismissTip only hides the bubble; it stays in the decor view until the next showTip
            // or hideTipView removes it.
            dismissTip(bubble)
        }, 3000)
    }

    private fun onTipClicked(tipView: CustomTipView, view: View) {
        // The hide is wrapped in the click-reporting hooks; isShowing is cleared later by the
        // scheduled dismissTip.
        EventCollector.getInstance().onViewClickedBefore(view)
        tipView.visibility = View.GONE
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun dismissTip(tip: CustomTipView) {
        tip.visibility = View.GONE
        isShowing = false
    }

    private fun shouldShowTip(info: IRedDotInfo): Boolean {
        val inSpan = isWithinShowingSpan(info)
        val underTimes = hasRemainingRepeats(info)
        // The span check runs before the results are combined, so when it passes it moves the
        // cached time, whatever the other two checks say.
        return !info.dotWord.isNullOrBlank() && inSpan && underTimes
    }

    /** 生成唯一标识作为 SharedPreferences 的存储键的后缀，
     * 用于区分不同的引导信息，避免冲突
     */
    private fun getDotKey(info: IRedDotInfo): String {
        // Joins the fields with underscores. For example, type 2, start 100, end 200, span 60 and
        // repeats 3 give _2_100_200_60_3, so any config change yields new keys.
        return "_${info.dotType}" +
                "_${info.startTime}" +
                "_${info.endTime}" +
                "_${info.showingSpan}" +
                "_${info.repeatTimes}"
    }

    /** SharedPreferences：记录某条引导的展示次数 */
    private fun getShowTimesKey(info: IRedDotInfo): String {
        return SHOW_TIMES_KEY + getDotKey(info)
    }

    /** SharedPreferences：记录某条引导的最后一次展示时间（秒级时间戳） */
    private fun getBubbleKey(info: IRedDotInfo): String {
        return BUBBLE_KEY + getDotKey(info)
    }

    private fun isWithinShowingSpan(info: IRedDotInfo): Boolean {
        val startTime = info.startTime
        val endTime = info.endTime
        val showingSpan = info.showingSpan
        try {
            //第一次进该逻辑或引导配置变化时，从SP里获取完整最后展示时间（用于判断间隔），后续则从缓存中获取
            val bubbleKey = getBubbleKey(info)
            if (lastShownTime < 0 || lastShownKey != bubbleKey) {
                lastShownTime = getLastShownTime(info)
                lastShownKey = bubbleKey
            }
            // All times here are in seconds.
            val now = (System.currentTimeMillis() / 1000L)
            // Example: with now = 1000 inside [900, 2000] and a span of 300, the check passes if
            // the dot was last shown at 600 (a gap of 400) and fails at 800 (a gap of 200). A dot
            // never shown reads 0, so it passes once now exceeds the span.
            if ((startTime <= now && now <= endTime) && (now - lastShownTime > showingSpan)) {
                // Moving the cache to now makes any further check within the span fail, even
                // before the show is written to storage.
                lastShownTime = now
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on any exception as well, so a failure means no bubble.
        return false
    }

    private fun hasRemainingRepeats(info: IRedDotInfo): Boolean {
        // With repeatTimes 3, the bubble may show while the stored count is 0, 1 or 2; a
        // repeatTimes of 0 or less never allows it.
        return getShowTimes(info) < info.repeatTimes
    }

    private fun getShowTimes(info: IRedDotInfo): Int {
        val sp = AppUtil.getSharedPreferences(GUIDE_DOT_TIPS_SP_NAME, Context.MODE_PRIVATE)
        return sp.getInt(getShowTimesKey(info), 0)
    }

    /** 获取最后一次展示引导的时间（秒级） */
    private fun getLastShownTime(info: IRedDotInfo): Long {
        val sp = AppUtil.getSharedPreferences(GUIDE_DOT_TIPS_SP_NAME, Context.MODE_PRIVATE)
        return sp.getLong(getBubbleKey(info), 0L)
    }

    /** 展示一次后记录：最后展示时间 + 次数+1 */
    private fun recordShow(info: IRedDotInfo) {
        saveLastShownTime(info)
        val times = getShowTimes(info)
        // The count is read back and rewritten as count + 1 under the same config key; both writes
        // use apply.
        saveShowTimes(info, times + 1)
    }

    private fun saveShowTimes(info: IRedDotInfo, times: Int) {
        val sp = AppUtil.getSharedPreferences(GUIDE_DOT_TIPS_SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putInt(getShowTimesKey(info), times).apply()
    }

    /** 保存上次展示时间（秒级时间戳），用于冷却时间判断 */
    private fun saveLastShownTime(info: IRedDotInfo) {
        val sp = AppUtil.getSharedPreferences(GUIDE_DOT_TIPS_SP_NAME, Context.MODE_PRIVATE)
        sp.edit().putLong(getBubbleKey(info), System.currentTimeMillis() / 1000L).apply()
    }

    private const val GUIDE_DOT_TIPS_SP_NAME = "CHANNEL_GUIDE_BUBBLE"

    private const val SHOW_TIMES_KEY = "GUIDE_BUBBLE_SHOW_TIMES"

    private const val BUBBLE_KEY = "GUIDE_BUBBLE"
}

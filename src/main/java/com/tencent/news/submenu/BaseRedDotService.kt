/*
 * Decides whether the red dot for an id should show, using subclass-supplied IRedDotInfo and the
 * consumption state kept by a lazily built RedDotManager2 and a RedDotCache that wraps it. Dots of
 * type 4 are judged by comparing their dot number with the consumed and already-shown values. All
 * other dots must pass a time window, a repeat limit and a minimum span since the last
 * consumption. bindRedDotEvents links channel and bus events to the subclass's setShown. The
 * current time comes from timeSupplier, in seconds, or from the system clock.
 */
package com.tencent.news.submenu

import com.tencent.news.framework.entry.FlagHolder
import com.tencent.news.log.LogMessageSupplier
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.navigation.RedDotNavTracker

/**
 * 红点处理的父类
 */
abstract class BaseRedDotService {

    // 用于mock时间：getNowSeconds() 优先使用 timeSupplier 提供的时间。
    var timeSupplier: (() -> Long)? = null

    protected abstract fun getDotInfo(idStr: String): IRedDotInfo?

    protected val dotSp: RedDotManager2 by lazy {
        // timeSupplier is read only once, on first access of dotSp. It must therefore be set
        // before then for the manager to use it, while getNowSeconds always reads the current one.
        RedDotManager2(::getDotInfo, timeSupplier)
    }

    /**
     * Shares the same dotSp instance, so both see one set of consumption records.
     */
    protected val live724RedDotService: RedDotCache by lazy {
        RedDotCache(dotSp)
    }

    /**
     * 是否显示小红点
     */
    protected fun shouldShowRedDot(id: String, doLog: Boolean = true): Boolean {
        // A missing IRedDotInfo hides the dot, and no log is written.
        val info = getDotInfo(id) ?: return false
        if (4 == info.dotType) {
            val consume = dotSp.getLive724Consume(id)
            // The dot number matches the consumed number, so this dot was already consumed.
            if (info.dotNumber == consume) {
                if (doLog) {
                    ChannelDataHelper.sendLog("RedDot", DotConsumedLog(id, info))
                }
                return false
            }
            // If the cached text matches, the dot was already shown. Otherwise the show is
            // recorded before returning true, so this check has a side effect.
            return if (live724RedDotService.isDotTextEqual(id, info.dotNumber)) {
                if (doLog) {
                    ChannelDataHelper.sendLog("RedDot", DotShownLog(id, info))
                }
                false
            } else {
                // 新红点
                dotSp.saveLive724Show(id)
                true
            }
        } else {
            // The range includes both ends: with startTime=100 and endTime=200, now=200 still
            // passes. A repeatTimes of 0 or less always hides the dot.
            if (getNowSeconds() !in info.startTime..info.endTime || info.repeatTimes <= 0) {
                if (doLog) {
                    ChannelDataHelper.sendLog("RedDot", object : LogMessageSupplier { override fun invoke() = "红点不满足显示条件：${dotSp.describeRedDot(id)}" })
                }
                return false
            }

            val shownTimes = dotSp.getRepeatCount(id)
            // For example, with repeatTimes=3 the dot hides once getRepeatCount reaches 3.
            if (shownTimes >= info.repeatTimes) {
                // 达到显示上限
                if (doLog) {
                    ChannelDataHelper.sendLog("RedDot", DotRepeatLimitLog(id, shownTimes, info))
                }
                return false
            }
            val intervalSinceLastConsumed = getNowSeconds() - dotSp.getConsumeTime(id)
            // A showingSpan of 0 or less turns the span check off. For example, with a span of
            // 3600 s and the last consumption 1800 s ago, 1800 < 3600, so the dot is hidden.
            return if (info.showingSpan <= 0 || intervalSinceLastConsumed >= info.showingSpan) {
                true
            } else {
                if (doLog) {
                    ChannelDataHelper.sendLog("RedDot", DotSpanLimitLog(id, intervalSinceLastConsumed, info))
                }
                false
            }
        }
    }

    protected abstract fun setShown(shown: Boolean)

    /**
     * timeSupplier must return seconds, to match the system fallback of milliseconds / 1000.
     */
    protected fun getNowSeconds(): Long = timeSupplier?.invoke() ?: System.currentTimeMillis() / 1000

    /**
     * A channel event of 2 shows the dot, and any FlagHolder posted on RxBus hides it. Each call
     * registers these observers again.
     */
    protected fun bindRedDotEvents() {
        ChannelDataHelper.addChannelObserver { event ->
            if (event == 2) {
                setShown(true)
            }
        }
        RxBus.getDefault().toObservable(FlagHolder::class.java).subscribe {
            setShown(false)
        }
        RedDotNavTracker().register()
        live724RedDotService.subscribeRedDotEvents()
    }

    /**
     * The message "<id> <msg>" is built only when the supplier is invoked. Subclasses override msg
     * and use info for the details.
     */
    private open class LiveChl_HideLog(private val id: String, private val info: IRedDotInfo) : LogMessageSupplier {
        override fun invoke() = lazyMessage()
        protected open fun lazyMessage() = "$id " + msg()
        protected open fun msg() = ""
    }

    private class DotShownLog(private val id: String, private val info: IRedDotInfo) : LiveChl_HideLog(id, info) {
        override fun msg() = "724live红点[${info.dotNumber}]已经显示过"
    }

    private class DotConsumedLog(private val id: String, private val info: IRedDotInfo) : LiveChl_HideLog(id, info) {
        override fun msg() = "724live红点[${info.dotNumber}]已经消费过"
    }

    private class DotSpanLimitLog(private val id: String, private val l: Long, private val info: IRedDotInfo) : LiveChl_HideLog(id, info) {
        override fun msg() = "距离上次红点显示：$l 秒，尚未到达时间跨度：${info.showingSpan}"
    }

    private class DotRepeatLimitLog(private val id: String, private val count: Int, private val info: IRedDotInfo) : LiveChl_HideLog(id, info) {
        override fun msg() = "到达红点显示次数上限：$count / ${info.repeatTimes}"
    }
}

package com.tencent.news.usergrowth.utils

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item

/**
 * Offers again the article or video that was opened from a push: once its detail page is left, the
 * home tab shows it in a "last read" bar for a remotely set number of seconds (article and video
 * intervals; a negative interval turns that experiment off). The bar shows it once (trigger).
 */
object PushXMinsStrategy {

    private var fromPush = false

    private var pushItem: Item? = null

    private var leaveTime = 0L

    @JvmStatic
    fun isPicTextExpOn(): Boolean = PushXMinsStrategyIsPicTextExpOpen2()

    @JvmStatic
    fun isVideoExpOn(): Boolean = PushXMinsStrategyIsVideoExpOpen2()

    @JvmStatic
    fun getPicTextExpInterval(): Int = PushXMinsStrategyMaxIntervalForArticle2()

    @JvmStatic
    fun getVideoExpInterval(): Int = PushXMinsStrategyMaxIntervalForVideo2()

    /** A detail page opens: the strategy follows pages opened from a push while an experiment is on. */
    @JvmStatic
    fun startStrategy(schemeFrom: String?) {
        fromPush = "push" == schemeFrom && PushXMinsStrategyHasOneExpOn2()
    }

    /** The page goes to the background: its item and the time it was left are kept. */
    @JvmStatic
    fun pauseStrategy(item: Item?) {
        if (fromPush && item != null) {
            pushItem = item
            leaveTime = System.currentTimeMillis()
        }
    }

    /** The page closes: the item opened from the push is kept from now on. */
    @JvmStatic
    fun stopStrategy(item: Item?, schemeFrom: String?) {
        if ("push" == schemeFrom) {
            pauseStrategy(item)
        }
        fromPush = false
    }

    /** The item to offer again: null when none is kept, its experiment is off or its interval has passed. */
    @JvmStatic
    fun getPushItem(): Item? {
        val item = pushItem ?: return null
        val interval = if (ItemClassifier.isVideoItem(item)) getVideoExpInterval() else getPicTextExpInterval()
        if (interval < 0 || System.currentTimeMillis() - leaveTime > interval * 1000L) {
            return null
        }
        return item
    }

    /** The bar has shown the item: it is not offered again. */
    @JvmStatic
    fun trigger() {
        pushItem = null
    }
}

package com.tencent.news.ads.report.link.biz.market

import com.tencent.news.ads.report.link.LinkEventCommonReporter
import com.tencent.news.ads.report.link.base.LinkEventItem
import com.tencent.news.tad.common.data.ILinkEventMeta
import java.util.concurrent.ConcurrentHashMap

/**
 * Link events of an ad's app installed through an app market; PackageChangeReceiver reports the
 * install of a package that a market jump was recorded for.
 */
internal object LinkEventMarketReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        // GUESS: ids follow the 400x00y numbering of the other link-event groups.
        MARKET_INSTALL_COMPLETE(4005001, "market install complete"),
        XJ_MARKET_INSTALL_COMPLETE(4005002, "xj market install complete"),
    }

    /**
     * A market jump waiting for its app's install: the click time (ms), the ad's link-event meta
     * and whether the jump went to the system app market (else the in-house one).
     */
    data class PendingInstall(val clickTime: Long, val clickParams: ILinkEventMeta?, val isMarket: Boolean)

    private val pending = ConcurrentHashMap<String, PendingInstall>()

    /** Jumps waiting for an install, by package name; an entry is taken out once its install is seen. */
    fun pendingInstalls(): MutableMap<String, PendingInstall> = pending

    fun reportEvent(eventId: EventId, clickParams: ILinkEventMeta?, map: Map<String, Any?>? = null) {
        LinkEventCommonReporter.doReport(eventId, clickParams, map)
    }
}

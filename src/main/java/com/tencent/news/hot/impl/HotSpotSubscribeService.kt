/*
 * Decides whether to show a hot-spot subscription prompt in the "news_news_top" feed, and where,
 * through the HotFeedDataManager callbacks. requestItems hands a locally built Item to the
 * caller's Action2 for insertion, while updateItems and cacheItems tag an existing module item
 * with a sig value. Each path returns early unless its remote switch is on, the hot-spot page is
 * not yet subscribed, and isFreqLimit allows it. clearChannelCache records exposures into three
 * shared stores, and isFreqLimit later reads those same stores back.
 */
package com.tencent.news.hot.impl

import com.tencent.news.extension.toIntOrZero
import com.tencent.news.hot.service.HotFeedDataManager
import com.tencent.news.hot.utils.HotSpotSubscribeConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.ui.my.channelsubscription.SubscriptionPage
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.sp.SpUtils.CountLimitStore
import com.tencent.news.utils.sp.SpUtils.DayFrequency
import com.tencent.news.utils.sp.SpUtils.DeviceFrequency
import java.util.concurrent.TimeUnit
import rx.functions.Action2

@Service
class HotSpotSubscribeService : HotFeedDataManager {
    /**
     * Parsed on first use only, so changes to hotSpotSubCellPos after that read are not picked up.
     */
    private val posConfig = lazy { parsePosConfig() }
    /**
     * Daily store keyed by feature or channel name; isFreqLimit and clearChannelCache must use the
     * same key for the daily limit to apply.
     */
    private val oncePerDayFreq = lazy { CountLimitStore(1) }
    private val thricePerDeviceFreq = lazy { DeviceFrequency(3) }
    private val oncePer15DaysFreq = lazy { DayFrequency(15, TimeUnit.DAYS, 1) }
    private val thricePerDeviceFreqKey = lazy {
        "hot_spot_view_show_3_times"
    }
    private val oncePer15DaysFreqKey = lazy {
        "hot_spot_view_show_1_time_per_15_days"
    }

    override fun getChannelId(): String = HotSpotSubscribeConfig.hotSpotSubscribeWording

    override fun canLoadMore(): Boolean = HotSpotSubscribeConfig.enableHotSpotPageEntrance

    /**
     * A null name is never limited. The per-feature daily check can be skipped with
     * ignorePreCheck, but the device-wide check cannot. That check blocks only when three
     * exposures are counted and the 15-day store also reports exceeded.
     */
    override fun isFreqLimit(featureName: String?, ignorePreCheck: Boolean): Boolean {
        if (featureName == null) return false

        if (!ignorePreCheck && getOncePerDayFreq().isExceeded(featureName)) {
            log("频控：单场景[$featureName]每天最多展示一次")
            return true
        }

        if (getThricePerDeviceFreq().isExceeded(
                getThricePerDeviceFreqKey()
            )
            && getOncePer15DaysFreq().isExceeded(getOncePer15DaysFreqKey())
        ) {
            log("频控：各场景下累计已满3次，且处于15天周期内，不展示")
            return true
        }

        return false
    }

    override fun updateItems(channelId: String, items: List<Item>) {
        if (channelId != "news_news_top") {
            return
        }

        if (!RemoteValues.isSubscribeHotspotCellBottomBar()) {
            return
        }

        if (ChannelSubscriptionReporter.isSubscribed(SubscriptionPage.HOT_SPOT.pageId)) {
            // 已订阅
            return
        }

        val featureName = "hot_spot_module_bottom_bar"
        if (isFreqLimit(featureName)) return

        // The first item whose pic show type is in group A receives the tag; if there is no such
        // item, nothing is marked.
        val targetItem =
            items.find { item -> ListModuleHelper.isPicShowTypeGroupA(item) }
                ?: return

        // 打上自定义曝光点
        targetItem.setSigValue("hot_spot_module_item_show_subscribe")
    }

    override fun requestItems(
        channelId: String,
        reason: Int,
        pageType: Int,
        items: List<Item>,
        action: Action2<List<Item>, Item>
    ) {
        if (channelId != "news_news_top") {
            return
        }

        if (!HotSpotSubscribeConfig.enableAddHotSpotSubCell) {
            // 功能关闭
            return
        }

        if (ChannelSubscriptionReporter.isSubscribed(SubscriptionPage.HOT_SPOT.pageId)) {
            // 已订阅
            return
        }

        if (isFreqLimit("hot_spot_sub_cell")) {
            return
        }

        // parsePosConfig returns both values at 1 or more, or null for the whole pair, so both are
        // null together.
        val mode = getPosConfig()?.first
        val pos = getPosConfig()?.second
        if (mode == null || pos == null) return

        // Mode 1 inserts on reason 0 or 2 whatever the pageType. Any other mode inserts only when
        // reason is 1 and pageType equals the mode. For example, config ["2","3"] inserts at
        // position 3 only for reason 1 and pageType 2.
        if (mode == 1) {
            insertSubscribeItemByMode(pos, reason, items, action)
            return
        }

        if (reason != 1 || mode != pageType) return

        insertSubscribeItem(pos, items, action)
    }

    override fun cacheItems(channelId: String, items: List<Item>) {
        if (channelId != "news_news_top") {
            return
        }

        if (!HotSpotSubscribeConfig.enableHotSpotModuleEntrance) {
            // 功能关闭
            return
        }

        val pos =
            HotSpotSubscribeConfig.hotSpotModuleEntrancePos
        // The position is 1-based, so 0 or a negative value disables the entry.
        if (pos < 1) {
            return
        }

        if (ChannelSubscriptionReporter.isSubscribed(SubscriptionPage.HOT_SPOT.pageId)) {
            // 已订阅
            return
        }

        val featureName = "hot_spot_module"
        if (isFreqLimit(featureName)) return

        // Converts the 1-based position to an index into the module's newslist. Position 1 gives
        // index 0. If the list is shorter than that, no item is tagged.
        val targetIndex = HotSpotSubscribeConfig.hotSpotModuleEntrancePos - 1

        val moduleItem =
            items.find { item -> ListModuleHelper.isPicShowTypeGroupA(item) }
                ?: return

        // 在配置位置的条目上打上自定义曝光点
        moduleItem.getNewsModule()?.newslist?.forEachIndexed { index, item ->
            if (index == targetIndex) {
                item.setSigValue("hot_spot_module_item_show_subscribe")
            }
        }
    }

    /**
     * Records one exposure, using channelId as the daily key. Only the first record of a key per
     * day increments the device counter. Once that counter is exceeded, each later first-of-day
     * exposure records the 15-day store again.
     */
    override fun clearChannelCache(channelId: String?) {
        if (channelId == null) return

        // Read before record(), otherwise the check would always see the just-recorded exposure.
        val firstExposure = !getOncePerDayFreq().isExceeded(channelId)
        getOncePerDayFreq().record(channelId)
        if (firstExposure) {
            getThricePerDeviceFreq().record(
                getThricePerDeviceFreqKey()
            )

            if (getThricePerDeviceFreq().isExceeded(getThricePerDeviceFreqKey())) {
                // 累加曝光次数，取15天频控
                getOncePer15DaysFreq().record(getOncePer15DaysFreqKey())
            }
        }
    }

    private fun insertSubscribeItemByMode(
        pos: Int,
        reason: Int,
        items: List<Item>,
        action: Action2<List<Item>, Item>
    ) {
        if (when (reason) {
                2, 0 -> true
                else -> false
            }
        ) {
            insertSubscribeItem(pos, items, action)
        }
    }

    private fun insertSubscribeItem(
        pos: Int,
        items: List<Item>,
        action: Action2<List<Item>, Item>
    ) {
        // pos is 1-based, so pos equal to items.size is still valid and selects the last item.
        if (pos > items.size) return

        // The item at index pos-1 is passed to the action as the anchor next to which the new item
        // is placed.
        val item = items.firstOrNull { pos - 1 == items.indexOf(it) } ?: return
        // The inserted item is recognised downstream by its fixed id, its extraArticleType and
        // picShowType 354.
        val insertedItem = Item().apply {
            setId("id_local_hot_spot_subscribe_item")
            title = "title_local_hot_spot_subscribe_item"
            extraArticleType = "hotSpotSubscribeItem"
            picShowType = 354
        }

        action.call(listOf(insertedItem), item)
    }

    private fun getPosConfig(): Pair<Int, Int>? {
        return posConfig.value
    }

    /**
     * Expects exactly two strings, [mode, pos]. Non-numeric entries become zero and are rejected
     * by the check below. For example, ["1","4"] gives (1,4), while ["x","4"] gives null.
     */
    private fun parsePosConfig(): Pair<Int, Int>? {
        val posConfig = HotSpotSubscribeConfig.hotSpotSubCellPos
        if (posConfig.size != 2) {
            return null
        }

        val mode = posConfig[0].toIntOrZero()
        val pos = posConfig[1].toIntOrZero()

        if (mode < 1 || pos < 1) {
            return null
        }

        return Pair(mode, pos)
    }

    private fun log(msg: String) {
        com.tencent.news.log.LogFacade.warnMessage("HotSpotSubscribeService", msg)
    }

    private fun getOncePerDayFreq(): CountLimitStore {
        return oncePerDayFreq.value
    }

    private fun getThricePerDeviceFreq(): DeviceFrequency {
        return thricePerDeviceFreq.value
    }

    private fun getOncePer15DaysFreq(): DayFrequency {
        return oncePer15DaysFreq.value
    }

    private fun getThricePerDeviceFreqKey(): String {
        return thricePerDeviceFreqKey.value
    }

    private fun getOncePer15DaysFreqKey(): String {
        return oncePer15DaysFreqKey.value
    }
}

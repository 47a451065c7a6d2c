/*
 * Decides whether the care-feed CP focus guide may be shown for an item, and records each time it
 * is shown. shouldShowGuide checks, in order, the config switch, item extras, the guest's identity
 * and focus state, a per-CP blacklist key, a per-CP frequency limit and a total count limit.
 * markGuideShown advances the two counters that shouldShowGuide later reads. clearCpBlack removes
 * the per-CP blacklist key.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.TimeUnit

/**
 * Care 流特关 cp 引导关注功能，频控工具类
 */
internal object CareCpFocusGuideRecord {

    private val spStore = SpUtils.displayCounterStore
    /**
     * Built on first use from config, so the values are read once. showIntervalPerCp is given in
     * days and converted to seconds, e.g. 3 days becomes 259200.
     */
    private val cpFrequency: SpUtils.DayFrequency by lazy {
        SpUtils.DayFrequency(TimeUnit.DAYS.toSeconds(config.showIntervalPerCp), config.showCountPerCp)
    }
    private val totalFrequency: SpUtils.CountLimitStore by lazy {
        SpUtils.CountLimitStore(config.showCountPerDay)
    }

    private fun cpBlackKey(suid: String?) = "care_focus_cp_black_$suid"

    /**
     * 是否可以展示引导挂件，满足黑名单等条件
     * @param item 流 Item
     */
    fun shouldShowGuide(item: Item?): Boolean {
        if (item == null) return false
        if (config.enable.not()) return false
        if (ItemClassifier.isFromCareCpList(item)) return false
        // The widget sets this extra just before it sends its request, so an item that has already
        // been fetched is rejected here.
        if (ItemClassifier.getExtraDataOrDefault(item, "has_fetch_video_intimacy_sub", false).isTrue()) return false // 已经预取过 videoIntimacySub
        val guestInfo = ItemHelper.Helper.getGuestInfo(item)
        if (GuestInfoUtils.isCurrentUser(guestInfo)) return false // 自己的视频不弹
        if (UserFocusCache.getInstance().isFocused(guestInfo)) return false // 关注过的不弹
        val suid = guestInfo.suid
        if (spStore.isExceeded(cpBlackKey(suid))) return false // 在不弹黑名单里不弹
        // The per-CP limit is keyed by suid, while the total limit uses one fixed key shared by
        // every CP.
        if (cpFrequency.isExceeded(suid)) return false // 每个 cp 的展示频控
        if (totalFrequency.isExceeded("key_care_show_cp_guide")) return false // care 特关引导 cp 总数量限制
        return true
    }

    /**
     * 记录已展示过引导
     * @param item 流 Item
     */
    fun markGuideShown(item: Item?) {
        if (item == null) return
        val suid = ItemHelper.Helper.getGuestInfo(item).suid
        // Both counters are advanced with the same keys that shouldShowGuide checks.
        cpFrequency.record(suid)
        totalFrequency.record("key_care_show_cp_guide")
    }

    /**
     * 清理 cp 的不弹黑名单标记
     */
    fun clearCpBlack(item: Item?) {
        if (item == null) return
        val suid = ItemHelper.Helper.getGuestInfo(item).suid
        // A null or blank suid returns early, so no key is built from it.
        if (suid.isNullOrBlank()) return
        spStore.clear(cpBlackKey(suid))
    }
}

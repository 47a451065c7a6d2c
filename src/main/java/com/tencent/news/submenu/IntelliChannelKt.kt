/*
 * Finds the user channels set by the most recent algorithm recommendation and records flags that
 * revert them. The newest "alg_rec" modifyTime is found first, and only channels carrying exactly
 * that time are collected and mapped to their tabIds positions. Every function reads the channel
 * service afresh and returns nothing, an empty value or 0 when the service or its data is missing.
 */
@file:JvmName("IntelliChannelKt")

package com.tencent.news.submenu

import java.util.HashSet
import java.util.TreeMap

/** 把推荐的tab撤销回去, 相当于把所有改变的标签都先消禁用再启用 */
fun applyRevertUserChannels() {
    val channelService = ChannelDataHelper.getChannelService() ?: return
    val revertMap = buildRevertModification() ?: return

    val manualModify = { channel: String, value: Int ->
        channelService.flagStore.recordFlag(channel, value, 1, "revertAlg")
    }
    logInfo("执行 频道'撤销'：$revertMap")
    // Every channel gets -1 recorded before any channel gets its position, matching the
    // disable-then-enable order; the map iterates in tabIds order.
    revertMap.forEach { (channel, _) ->
        manualModify(channel, -1)
    }
    revertMap.forEach { (channel, index) ->
        manualModify(channel, index)
    }
}

/** 生成撤回数据 */
fun buildRevertModification(): TreeMap<String, Int>? {
    val channelService = ChannelDataHelper.getChannelService() ?: return null
    val data = channelService.data
    val tabIds = data?.tabIds ?: return null
    val realUserChans = data.userChannels ?: return null
    val allUnflagTabs = getAlgRecChannels()
    // 按频道在 tabIds 中的位置排序
    val comparator = Comparator<String> { a, b ->
        tabIds.indexOf(a).compareTo(tabIds.indexOf(b))
    }
    // Example: with tabIds [a,b,c] and userChannels [c,a], both from the latest recommendation,
    // the result is {a=0, c=2}.
    val put = TreeMap<String, Int>(comparator)
    realUserChans.forEach {
        if (allUnflagTabs.contains(it)) put[it] = tabIds.indexOf(it)
    }
    return put
}

fun getAlgRecChannels(): Set<String> {
    val set: MutableSet<String> = HashSet()
    // Only an exact match with the newest alg_rec time counts, so channels from earlier
    // recommendations are left out.
    val maxTime = getLatestAlgRecTime()
    val channels = ChannelDataHelper.getChannelService()?.getData()
    channels?.userChannels?.forEach {
        val userChannel = channels.findChannel(it)
        if (userChannel?.userData?.modifyFrom == "alg_rec" && userChannel?.userData?.modifyTime == maxTime) {
            set.add(it)
        }
    }
    return set
}

/**
 * Returns the first match in userChannels order, or an empty string when there is none.
 */
fun findLatestAlgRecChannel(): String {
    val maxTime = getLatestAlgRecTime()
    val channels = ChannelDataHelper.getChannelService()?.getData()
    channels?.userChannels?.forEach {
        val userChannel = channels.findChannel(it)
        if (userChannel?.userData?.modifyFrom == "alg_rec" && userChannel?.userData?.modifyTime == maxTime) {
            return it
        }
    }
    return ""
}


/** 最后修改时间必须要这个值, 才是推荐的旧 */
fun getLatestAlgRecTime(): Long {
    val channels = ChannelDataHelper.getChannelService()?.getData()
    var maxTime = 0L
    // A missing modifyTime counts as 0, and the result stays 0 when no user channel came from
    // alg_rec.
    channels?.userChannels?.forEach {
        val userChannel = channels.findChannel(it)
        if (userChannel?.userData?.modifyFrom == "alg_rec") {
            maxTime = maxTime.coerceAtLeast(userChannel?.userData?.modifyTime ?: 0)
        }
    }
    return maxTime
}

fun logInfo(msg: String) {
    ChannelDataHelper.logEvent("Operator/Intelli", msg)
}

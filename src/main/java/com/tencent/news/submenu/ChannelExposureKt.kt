/*
 * Reports which of the user's channels are currently shown in the channel bar. An observer
 * registered on channel data calls onExposureEvent, and status 2 triggers one
 * "channel_data_exposure" report that lists each exposable channel with its tip type and
 * recommendation source.
 */
@file:JvmName("ChannelExposureKt")

package com.tencent.news.submenu

import com.tencent.news.qnchannel.model.ChannelRecommendUtils

/**
 * 频道曝光
 */

fun registerExposureListener() {
    ChannelDataHelper.addChannelObserver { status: Int ->
        onExposureEvent(status)
    }
}

fun onExposureEvent(status: Int) {
    if (status == 2) {
        reportChannelExposure()
    }
}

fun reportChannelExposure() {
    val channelList = ArrayList<Map<String, Any?>>()
    ChannelDataHelper.getUserChannelKeys()?.forEach { id ->
        if (isChannelExposable(id)) {
            val content = mapOf(
                "chlid" to id,
                "tipsType" to tipsTypeName(RedDotManager.getDotType(id)),
                "tipsFrom" to ChannelRecommendUtils.getRecSource(id)
            )
            channelList.add(content)
        }
    }
    // No event is sent when no user channel passes the bar check, including when the key list is
    // null.
    if (channelList.isEmpty()) {
        return
    }
    SubmenuExposureReporter("channel_data_exposure")
        .put2("data",channelList)
        .report()
}

fun isChannelExposable(id: String): Boolean {
    return ChannelDataHelper.getEntryService().isChannelBarShown(id, 1)
}

fun tipsTypeName(type: Int)= when(type) {
    1 -> "reddot"
    2 -> "bubble"
    3 -> "anim"
    else -> ""
}

/*
 * Remote preload switches are each read once through lazy delegates and then stay fixed for the
 * life of the process. The functions only return those cached values, so a change to a remote
 * value is not seen until a new process starts.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.remotevalue.RemoteValueConfig

val onlyTimeline: Boolean by lazy { RemoteValueConfig.isOnlyChannelNewsPreload() }

val enableRelatedNews: Boolean by lazy { RemoteValueConfig.isRelatedNewsPreloadEnabled() }

val enableNewsPreload: Boolean by lazy { RemoteValueConfig.isNewsPreloadEnabled() }

/**
 * Passes true as the default for this switch.
 */
val enablePushNewsDetailFeeds: Boolean by lazy { RDConfig.getSwitch("enablePushNewsDetailFeeds", true) }

fun isNewsPreloadEnabled(): Boolean {
    return enableNewsPreload
}

fun isPushNewsDetailFeedsEnabled(): Boolean {
    return enablePushNewsDetailFeeds
}

fun isRelatedNewsEnabled(): Boolean {
    return enableRelatedNews
}

fun isOnlyTimelineEnabled(): Boolean {
    return onlyTimeline
}

/*
 * Extension helpers that read identifiers from a player video info's asset, and that check whether
 * a player is showing an ad. Each helper accepts a null receiver. Null info or an unmatched asset
 * type gives null, or def for getPreVid, and a null player is never playing an ad. Only online and
 * offline vid assets carry a cid, while live sid assets answer getVid with their sid.
 */
package com.tencent.ads.tvkbridge.logic

import com.tencent.ads.tvkbridge.data.QAdStatus
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.asset.TVKLiveSidAsset
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodQuickPlayAsset
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset

fun TVKPlayerVideoInfo?.getVid(): String? {
    return when (val asset = this?.let { return@let this.getAsset() }) {
        is TVKOnlineVodVidAsset -> {
            asset.vid
        }
        is TVKOfflineVodVidAsset -> {
            asset.vid
        }
        is TVKLiveSidAsset -> {
            asset.sid
        }
        else -> null
    }
}

fun TVKPlayerVideoInfo?.getCid(): String? {
    return when (val asset = this?.let { return@let this.getAsset() }) {
        is TVKOnlineVodVidAsset -> {
            asset.cid
        }
        is TVKOfflineVodVidAsset -> {
            asset.cid
        }
        else -> null
    }
}

@JvmOverloads
fun TVKPlayerVideoInfo?.getPreVid(def: String? = null): String? {
    return when (val asset = this?.let { return@let this.getAsset() }) {
        is TVKOnlineVodQuickPlayAsset -> {
            asset.previd
        }
        else -> def
    }
}

fun ITVKMediaPlayer?.isPlayingAD(): Boolean {
    if (this == null) return false
    // An ad status that isn't a QAdStatus is passed on as null.
    return TVKAdManager.isRunning(this.getAdStatus() as? QAdStatus)
}

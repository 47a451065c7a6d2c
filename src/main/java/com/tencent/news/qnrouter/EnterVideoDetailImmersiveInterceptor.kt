/*
 * Decides whether a tapped video item should open the immersive video detail and, if so, marks the
 * route's bundle for it. shouldEnterImmersive is the entry point and just delegates to
 * shouldInterceptImmersive. A caller that gets true then calls openImmersiveDetail on the same
 * bundle to add the flags.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.notifyWriteBack
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item

/**
 * Lazy, so the remote config is read once on first use, and that value (default true) holds for
 * the rest of the process.
 */
val enableJump2Immersive: Boolean by  lazy {
    RDConfig.getBoolean("detail_short_video_like_tab2", true)
}

fun isImmersiveVideoItem(item: Item): Boolean {
    return item.videoVid.isNotEmpty() && (item.isVideoSpecial || item.isVideoDetail || item.isShortVideo)
}

fun shouldInterceptImmersive(context: Context, bundle: Bundle?, item: Item?): Boolean {
    // A PageContainer context blocks immersive entry unless the bundle asks for it with
    // force_immersive; other contexts go on to the item checks.
    if (context is PageContainer && bundle?.getBoolean("force_immersive").isTrue().not()) {
        return false
    }
    if (item == null) {
        return false
    }

    if (item.containFixTopLabel()) {
        LogFacade.error("EnterVideoDetailImmersiveInterceptor", "forbid by item isTop")
        return false
    }
    if (!isImmersiveVideoItem(item)) {
        LogFacade.error("EnterVideoDetailImmersiveInterceptor", "forbid by item atype illegal: ${item.articletype}")
        return false
    }
    if (ItemClassifier.isVideoAlbumItem2(item)) {
        LogFacade.error("EnterVideoDetailImmersiveInterceptor", "forbid by item isVideoInHeJi")
        return false
    }
    // Every item check passed, so the config switch alone decides.
    return enableJump2Immersive
}

fun openImmersiveDetail(bundle: Bundle?, context: Context, item: Item?) {
    bundle ?: return

    bundle.putBoolean("video_force_enter_new_detail", true)

    // A null duration, for example when no player is found for this context, just leaves
    // video_play_time_ms out of the bundle.
    val playTimeMs = VideoPlayUtils.getVideoPlayer(context)?.getDurationById(item?.videoVid)
    if (playTimeMs != null) {
        bundle.putLong("video_play_time_ms", playTimeMs)
    }
    bundle.putBoolean("disable_data_preload", true)

    item.notifyWriteBack()
}

fun shouldEnterImmersive(context: Context, bundle: Bundle?, item: Item?): Boolean {
    return shouldInterceptImmersive(context, bundle, item)
}

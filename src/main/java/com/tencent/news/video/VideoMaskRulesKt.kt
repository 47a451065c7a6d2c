/*
 * Rules for video mask and rights overlays, exposed to Java under the class name VideoMaskRulesKt.
 * The two mask switches invert remote config flags, so each feature is on unless its disable flag
 * is set. The free-preview length comes from the item's column or pay duration, capped by the
 * player's preview seconds. isPartialPreview compares that length with the total duration and the
 * play time. isVipFreeVideo asks the column pay or column state service, and
 * updateRightsViewVisibility branches on the rights view's type, toggling visibility for some
 * views and returning whether to auto-play the next video.
 */
@file:JvmName("VideoMaskRulesKt")

package com.tencent.news.video

import android.view.View
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.kkvideo.videotab.VideoCareRightsReminderHorizontalView
import com.tencent.news.kkvideo.videotab.VideoCareRightsReminderVerticalView
import com.tencent.news.kkvideo.videotab.VideoCareRightsReminderView
import com.tencent.news.kkvideo.videotab.VideoCpVipRightsView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.getColumnFreeDuration
import com.tencent.news.ui.listitem.isColumnTag
import com.tencent.news.ui.listitem.needsPay
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import kotlin.math.min

/**
 * 视频遮罩层显示规则扩展函数
 */

// ========== Cp 错误遮罩控制 ==========

/** cp错误遮罩是否展示 */
fun shouldShowCpErrorMask(): Boolean =
    !RDConfig.getBoolean("disable_hide_cp_error_mask_show", false)

// ========== 付费遮罩控制 ==========

fun shouldForceMuteVipMask(): Boolean =
    !RDConfig.getBoolean("disable_vip_mask_video_force_mute", false)

/**
 * 获取免费试看时长
 */
fun getFreePreviewDuration(
    item: Item?,
    info: TVKNetVideoInfo?,
): Long {
    // Column items use the column free duration and other paid items use the video's own free
    // duration. Any other item gets 0, which forces the min below to 0 or less.
    val minDuration = if (item.isColumnTag()) {
        item.getColumnFreeDuration().toLongOrZero()
    } else if (item.needsPay()) {
        item?.getVideoFreeDuration().toLongOrZero()
    } else {
        0L
    }
    // Missing player info counts as 0 preview seconds. For example, an item duration of 120 and a
    // preview of 60 returns 60.
    return min(minDuration, info?.getPreviewDurationSec() ?: 0L)
}

/**
 * 试看判断
 */
fun isPartialPreview(
    item: Item?,
    info: TVKNetVideoInfo?,
    playingTime: Long,
): Boolean {
    val freePreview = getFreePreviewDuration(item, info)
    // The total duration is in milliseconds and is divided by 1000 before the comparison. With no
    // info the total is 0, so a preview length of 0 or more returns false. With a preview of 60
    // and a total of 300000 ms, 60 < 300, so the check goes on.
    if (freePreview >= (info?.getTotalDurationMs() ?: 0L) / 1000) {
        // 试看时长不小于总时长，则不是试看
        return false
    }
    // With a free length of 60, a playingTime of 61 gives true and 60 gives false.
    return freePreview < playingTime
}

/**
 * VIP 试看判断
 */
fun isVipFreeVideo(item: Item?): Boolean {
    return if (item.isColumnTag()) {
        // require throws IllegalArgumentException unless the service type is an interface. The
        // lookup uses the _default_impl_ key, and if no service is found the null answer goes
        // through isTrue to give the Boolean result.
        require(ColumnPayApi::class.java.isInterface) { "receiver must be interface" }
        Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.isPayItem(item).isTrue()
    } else if (item.needsPay()) {
        require(ColumnStateApi::class.java.isInterface) { "receiver must be interface" }
        Services.get(ColumnStateApi::class.java, "_default_impl_", null)?.isLockedItem(item).isTrue()
    } else false
}

// ========== 权益提醒显隐判断 ==========

/**
 * 根据播放状态设置权益提醒控件的显隐
 * @return autoPlayNext - 是否自动播放下一个
 */
fun updateRightsViewVisibility(view: View?, playController: PlayController): Boolean {
    // cp vip权益view
    if (view is VideoCpVipRightsView) {
        val v = view as VideoCpVipRightsView
        val autoPlayNext = v.autoPlayNext()
        // Visibility changes only when the view's own state is 3002. The view is shown when
        // auto-play-next is on and the controller forbids the VIP mask; in any other state its
        // visibility is left as it was.
        if (v.viewState == 3002) {
            v.visibility = if (autoPlayNext && playController.mVipMaskForbidden) View.VISIBLE else View.GONE
        }
        return autoPlayNext
    }
    // 权益提醒vertical的view
    if (view is VideoCareRightsReminderVerticalView && view != null) {
        val v = view
        val autoPlayNext = v.autoPlayNext()
        return autoPlayNext
    }
    // 权益提醒horizontal的view
    if (view is VideoCareRightsReminderHorizontalView) {
        val v = view as VideoCareRightsReminderHorizontalView?
        val autoPlayNext = v?.autoPlayNext() ?: false
        // Unlike the cp VIP view, this checks the play controller's state for 3002 rather than the
        // view's own state, and it hides the view in every other case.
        v?.visibility = if (autoPlayNext && playController.mVipMaskForbidden && playController.getState() == 3002) View.VISIBLE else View.GONE
        return autoPlayNext
    }
    // 权益提醒基础的view
    if (view is VideoCareRightsReminderView) {
        return view?.autoPlayNext() ?: false
    }
    // A null view or any other view type means no auto-play-next.
    return false
}

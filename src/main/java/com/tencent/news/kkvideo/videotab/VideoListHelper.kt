/*
 * Top-level helpers for a video list: stopping playback through the list controller, collecting
 * cover image URLs, and reacting to like and dislike on a cell. Each function first asks
 * PatchRedirectCenter for a redirector; if one exists, it gets the arguments and its result is
 * used instead of the function's own body. The like path may broadcast a recommend request. The
 * dislike path either opens a dialog whose callback removes the cell after a delay, or removes the
 * cell at once and reports the dislike to the server.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ResourceIdBlockB
import com.tencent.news.boss.InterestReporter
import com.tencent.news.detail.interfaces.DetailDialogApi
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.ListAutoPlayController
import com.tencent.news.kkvideo.utils.StringSetCache
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.shareprefrence.UpDownMarkStore
import com.tencent.news.ui.integral.IntegralTaskApi
import com.tencent.news.ui.listitem.DislikeReportHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.platform.BroadcastUtil
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.list.cell.ItemClickListener

/**
 * 视频列表的一些辅助方法
 */
fun stopPlayback(videoPlayer: VideoPlayer?) {
    // Playback is touched only when the player's controller is a ListAutoPlayController. A null
    // player or any other controller type leaves the call with no effect.
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11199, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), videoPlayer)
        return
    }
    val playerManager = videoPlayer?.playController
    if (playerManager is ListAutoPlayController) {
        playerManager.onVideoResume()
    }
}

/**
 * Returns null for items that are not video type. For a video item with three entries in
 * thumbnails_qqnews_photo, the result has five slots: the first thumbnails_qqnews entry or an
 * empty string, then the gallery video image, then the three photo URLs.
 */
fun getThumbnailUrls(item: Item): Array<String?>? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11199, 4.toShort())
    if (redirector != null) {
        return redirector.redirect(4.toShort(), item) as Array<String?>?
    }
    if (ListItemUtils.isVideoTypeItem(item)) {
        val temp = item.thumbnails_qqnews_photo
        val picUrls = arrayOfNulls<String>(temp.size + 2)
        // Uses an empty string when thumbnails_qqnews is null or empty.
        picUrls[0] = item.thumbnails_qqnews.let { if (it != null && it.size != 0) it[0] else "" }
        picUrls[1] = item.photoGalleryInfo.video.img
        System.arraycopy(temp, 0, picUrls, 2, temp.size)
        return picUrls
    }
    return null
}

/**
 * Does nothing for a null item. A missing playVideoInfo returns from the whole function, so the
 * hot mark at the end is skipped. An exception inside the try is only logged, and the hot mark
 * still runs.
 */
fun handleLikeRecommend(isLike: Boolean, item: Item?, channel: String, position: Int, context: Context) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11199, 2.toShort())
    if (redirector != null) {
        redirector.redirect(2.toShort(), isLike, item, channel, position, context)
        return
    }
    if (item == null) {
        return
    }
    try {
        val hasLiked = UpDownMarkStore.isFav(channel, item.id, item.commentid)
        val videoInfo = item.playVideoInfo ?: return
        Services.call(IntegralTaskApi::class.java).showMessage("")
        val islike = UpDownMarkStore.isFav(channel, item.id, item.commentid)
        // A recommend broadcast goes out at most once per video. It requires a like that
        // UpDownMarkStore also records as a favourite, a vid not yet in StringSetCache, and info
        // not yet flagged as recommended. Both markers are set before sending, so a repeat like
        // sends nothing.
        if (isLike && islike && !StringSetCache.getInstance().containsId(videoInfo.vid) && !videoInfo.isHasRecommended) {
            StringSetCache.getInstance().addId(videoInfo.vid)
            videoInfo.isHasRecommended = true
            val intent = Intent()
            intent.action = "action_recommend_video"
            val bundle = Bundle()
            // The position is sent plus one, so a cell at index 0 is reported as 1.
            bundle.putInt("recommend_video_position", position + 1)
            bundle.putBoolean("recommend_video_fromlike", true)
            intent.putExtras(bundle)
            val globalApp = AppUtil.getGlobalApplication()
            // Sent through the application context, not the context passed in.
            BroadcastUtil.sendBroadcastSafely(globalApp.applicationContext, intent)
        }
    } catch (e: Exception) {
        SLog.e(e)
    }
    ItemHotScoreUtil.markHot(item, true)
}

/**
 * Nothing happens when item or deleteHandler is null. The remote switch chooses between the dialog
 * flow and immediate removal.
 */
fun handleDislike(item: Item?, position: Int, channel: String, context: Context, deleteHandler: ItemClickListener?, isDetail: Boolean, view: View) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11199, 3.toShort())
    if (redirector != null) {
        redirector.redirect(3.toShort(), item, position, channel, context, deleteHandler, isDetail, view)
        return
    }
    if (item == null || deleteHandler == null) {
        return
    }
    if (RemoteValues.isEnabledByDefault()) {
        // Throws when DetailDialogApi is not an interface, before the Services lookup that uses
        // it.
        if (!DetailDialogApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val dialogApi = Services.get(DetailDialogApi::class.java, "_default_impl_", null)
        // If Services finds no implementation, nothing happens. The dialog callback ignores its
        // view argument, and on detail pages it returns without removing the cell.
        dialogApi?.createDialog(context, item, channel) { _: View ->
            if (isDetail) {
                // 详情页不做移除
                return@createDialog
            }
            // 延迟500ms后通知删除并上报
            SchedulerDispatch.postDelayed({
                // Cell removal and the dislike report run together 500 ms after the callback. A
                // failure in either is logged instead of escaping the posted task.
                try {
                    notifyCellClick(view, deleteHandler, item, position)
                    DislikeReportHelper.reportDislike(item, channel, "")
                } catch (e: Exception) {
                    SLog.e(e)
                }
            }, 500)
        }
    } else {
        // Without the dialog, the cell is removed at once, a toast is shown, and a delete request
        // carrying the dislike reason is sent with a null callback.
        notifyCellClick(view, deleteHandler, item, position)
        // 显示一个toast提示
        ToastHelper2.getInstance().showIfEnabled(context.getResources().getString(ResourceIdBlockB.dislikeToast))
        NetworkCommandHelper.executeCommand(InterestReporter.buildDislikeRequest("delete", item, channel, false, "不喜欢", "3", "不喜欢"), null)
    }
}

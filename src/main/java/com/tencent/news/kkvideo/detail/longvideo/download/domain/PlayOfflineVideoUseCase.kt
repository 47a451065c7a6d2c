/*
 * Opens full-screen offline playback for the first given task. VIP content sends users without an
 * active VIP to a pay page instead. Otherwise the task's stored vinfo is loaded and wrapped in an
 * adapter registered with both player proxies. That vinfo is then passed, with an article item and
 * offline parameters, to the player route.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.domain

import android.content.Context
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.VideoDownloadRepository
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoChannel
import com.tencent.news.model.pojo.video.OfflineVideoParam
import com.tencent.news.model.pojo.video.isTencentVideoVipContent
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.jsapi.openWebViewWithType
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper

class PlayOfflineVideoUseCase(
    private val repository: VideoDownloadRepository
) {

    suspend fun playVideo(
        context: Context,
        task: List<VideoDownloadTask>
    ): Boolean {
        // Only the first task is played; an empty list returns false with no side effects.
        val firstTask = task.firstOrNull() ?: return false
        firstTask.progressInfo.playableSeconds
        // True when the content is marked as Tencent Video VIP and the user either is not a VIP or
        // has an expired VIP.
        val needShowVipInfo =
            firstTask.videoInfo.payStatus.isTencentVideoVipContent()
                    && (!VideoAuthPrefs.isVip() || VideoAuthPrefs.isVipExpired())
        if (needShowVipInfo) {
            openWebViewWithType(VipUrl.vipUrl, "19")
            return false
        }
        // A missing record or an empty vinfo string returns false, since offline playback would
        // have nothing to read.
        val record: TDRecordVinfo = repository.getVInfoByTaskId(firstTask.taskId) ?: return false
        val vinfo = record.vinfo
        if (vinfo.isNullOrEmpty()) return false
        // Builds the detail item the player page receives, with vid, cid and lid copied from the
        // task.
        val item = Item(firstTask.articleInfo.id)
        item.articletype = StringUtil.nullToEmpty(firstTask.articleInfo.type)
        item.title = firstTask.articleInfo.title
        val payload = VideoChannel()
        payload.video.vid = firstTask.videoInfo.vid
        payload.video.cid = firstTask.videoInfo.cid
        payload.video.lid = firstTask.videoInfo.lid
        item.video_channel = payload
        val liveVideoParam = OfflineVideoParam(
            vinfo = record.vinfo,
            vInfoType = record.vinfoType,
            definition = firstTask.videoInfo.definition,
            playableSeconds = firstTask.progressInfo.playableSeconds
        )

        // Playable seconds are truncated to Int; one adapter instance serves both player proxies
        // and is set before the route opens.
        val vinfoAdapter = OfflineVinfoAdapter(record.vinfo, firstTask.progressInfo.playableSeconds.toInt())
        TPDownloadProxyHelper.setTPOfflineVinfoAdapter(vinfoAdapter)
        TPDataTransportMgr.setOfflineVinfoAdapter(vinfoAdapter)
        RouterFacade
            .requestFromString(context, "/video/live/full_screen")
            .withString("com.tencent.news.play_video", firstTask.videoInfo.vid)
            .withBoolean("com.tencent.news.play.video.copyright", true)
            .withExtra("com.tencent.news.detail", item)
            .withExtra("offline_video", liveVideoParam)
            .go()
        // True only means the route was requested; false covers empty input, the VIP gate and a
        // missing vinfo.
        return true
    }
}

/*
 * Decides when an article page showing a video asks the timeline recommender for one more video,
 * based on a remotely configured play percentage. With the percentage at 0, onStart requests at
 * once. With a positive value, onPlayProgress requests once the watched share of the same item
 * reaches it. Both paths use a lazily built TimeLineRecommendImpl, which onDestroy cancels, and
 * they log through logRecommendOnce, which writes the warning only the first time per item. Every
 * method first yields to a redirector when one is registered.
 */
package com.tencent.news.kkvideo.detail.recommend

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.TimeLineRecommendImpl
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil

/**
 * 点播 - 文章页推荐
 */
class VideoDetailTLRecommendLogic(private val item: Item?, private val channel: String, private val source: String) : RecommendLogic {

    private val timeLineRecommend by lazy {
        TimeLineRecommendImpl(item, channel)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(10990, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, channel, source)
        }
    }

    override fun onStart() {
        val redirector = PatchRedirectCenter.getRedirector(10990, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        val playPercent = RemoteValues.getArticleRecommendVideoPlayPercent()
        // Only exactly 0 requests here. A negative value triggers neither this nor onPlayProgress,
        // which needs a value above 0.
        if (playPercent == 0) {
            // 如果服务端没开启播放进度限制，请求视频列表的推荐
            logRecommendOnce("无播放进度限制，请求视频再来一条数据")
            timeLineRecommend.onTopRefresh(source)
        }
    }

    override fun onPlayProgress(position: Long, duration: Long, item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(10990, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, position, duration, item)
            return
        }
        val playPercent: Int = RemoteValues.getArticleRecommendVideoPlayPercent()
        val isRecommendOnce = playPercent > 0
        // The percentage is an integer and truncates. Position 29999 with duration 100000 gives
        // 29, below a threshold of 30, while 30000 gives 30 and passes. The && skips the division
        // when playPercent is not positive.
        val isRecommendItem = isRecommendOnce && position * 100 / duration >= playPercent
        // Matches the reported item's id against the item this logic was created for, so progress
        // from another video does not trigger a request.
        val isSameItem = StringUtil.isEqualNonEmpty(item?.id, this.item?.id)
        if (isRecommendItem && isSameItem) {
            logRecommendOnce("播放进度${playPercent}, 请求视频再来一条数据")
            timeLineRecommend.onTopRefresh(source)
        }
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(10990, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // Reading the lazy property here builds a TimeLineRecommendImpl just to cancel it, if
        // neither start path used it before.
        timeLineRecommend.cancelRequest()
    }

    private fun logRecommendOnce(msg: String) {
        val redirector = PatchRedirectCenter.getRedirector(10990, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, msg)
            return
        }
        item?.run {
            // A missing flag reads as null, which is not true, so the first call logs. The flag is
            // set on every call and lives on the Item rather than on this object. With a null item
            // nothing is logged.
            if (getExtraData("hadLogVideoRecommend") != true) {
                LogFacade.warnMessage(TimeLineRecommendImpl.TAG, msg)
            }
            putExtraData("hadLogVideoRecommend", true)
        }
    }
}

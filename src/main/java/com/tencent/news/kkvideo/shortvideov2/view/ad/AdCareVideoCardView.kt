package com.tencent.news.kkvideo.shortvideov2.view.ad

import android.content.Context
import com.tencent.news.kkvideo.recommend.RecommendCallbacks
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPagerAdapter
import com.tencent.news.kkvideo.shortvideo.api.VerticalVideoListener
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView
import com.tencent.news.model.pojo.Item
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo

/**
 * 沉浸页的广告视频卡片：在视频卡片之上把播放进度交给广告控制器（广告的播放进度上报），
 * 列表最后一条的广告播完后循环播放，其余的交给页面的续播处理。
 */
class AdCareVideoCardView(
    context: Context,
    adapter: VerticalVideoPagerAdapter,
    channel: String,
    operatorHandler: VideoPageHost?,
    pageTag: String
) : CareVideoCardView(context, channel, operatorHandler, pageTag), VerticalVideoListener {

    companion object {
        /**
         * 播放进度回调（[AdCareVideoProgressListener] 转来）
         */
        @JvmStatic
        fun onProgressChanged(cardView: AdCareVideoCardView, position: Long, duration: Long, progress: Int) {
            cardView.adPosition = position
            cardView.adDuration = duration
            cardView.adControllerWrapper.adController?.getVideoProgress()?.onProgress(position, duration, progress)
        }
    }

    /** 广告控制器，由广告业务设置 */
    val adControllerWrapper = AdControllerWrapper(null)

    /** 广告视频已播放的位置（毫秒） */
    var adPosition: Long = 0L
        private set

    /** 广告视频的时长（毫秒） */
    var adDuration: Long = 0L
        private set

    private val adProgressListener = AdCareVideoProgressListener(this)

    /** 所在页面的适配器：据它判断广告是否是列表的最后一条 */
    private var pagerAdapter: VerticalVideoPagerAdapter = adapter

    /** 页面的推荐回调，广告卡片不触发推荐，只在释放时放开 */
    private var recommendCallbacks: RecommendCallbacks? = null

    /** 增长活动的视频信息，广告卡片不参与 */
    private var growthVideoInfo: GrowthVideoInfo? = null

    init {
        playController.videoProgressController?.addListener(adProgressListener)
    }

    override fun showItem(item: Item?, playImmediate: Boolean) {
        if (item != null && item !== getData()) {
            adPosition = 0L
            adDuration = 0L
        }
        super.showItem(item, playImmediate)
    }

    override fun onPlayComplete() {
        if (cardPosition >= pagerAdapter.itemCount - 1) {
            replay()
        } else {
            super.onPlayComplete()
        }
    }

    override fun setPagerAdapter(adapter: VerticalVideoPagerAdapter) {
        pagerAdapter = adapter
    }

    override fun setRecommendCallback(recommendCallbacks: RecommendCallbacks?) {
        this.recommendCallbacks = recommendCallbacks
    }

    override fun onGrowthVideoInfo(growthVideoInfo: GrowthVideoInfo) {
        this.growthVideoInfo = growthVideoInfo
    }

    override fun release() {
        recommendCallbacks = null
        growthVideoInfo = null
        playController.videoProgressController?.removeListener(adProgressListener)
        adControllerWrapper.adController?.release()
        super<CareVideoCardView>.release()
    }
}

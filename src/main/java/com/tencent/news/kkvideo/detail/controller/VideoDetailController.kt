package com.tencent.news.kkvideo.detail.controller

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * 视频详情页相关对外方法
 */
interface VideoDetailController {

    /**
     * 播放下一个视频，默认不做处理
     * @param manualTouchUp 是否为手动点击
     */
    fun playNext(manualTouchUp: Boolean) {
    }

    /**
     * 展示视频详情页
     */
    fun showVideoDetail(
        videoPlayCell: VideoPlayCell?,
        item: Item?,
        longPressId: String?,
        isPendingPlay: Boolean
    ) {
    }
}

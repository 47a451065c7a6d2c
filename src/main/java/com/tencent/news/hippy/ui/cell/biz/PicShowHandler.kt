package com.tencent.news.hippy.ui.cell.biz

import com.tencent.news.biz.weibo.api.WeiboVideoView
import com.tencent.news.hippy.ui.view.QNCellView

/**
 * 视频自动播放状态管理
 */
interface PicShowHandler {
    /**
     * 是否允许播放视频
     */
    fun canPlayVideo(cellView: QNCellView): Boolean

    /**
     * 自动播放检查
     */
    fun checkAutoPlay(cellView: QNCellView): Boolean

    /**
     * 自动播放预检查
     */
    fun preCheckAutoPlay(cellView: QNCellView): Boolean

    /**
     * 设置微博视频容器，默认不做处理
     */
    fun setWeiboArticleVideoContainer(cellView: QNCellView, articleContainView: WeiboVideoView?) {
    }

    /**
     * 停止播放视频
     */
    fun stopPlayVideo(cellView: QNCellView)
}

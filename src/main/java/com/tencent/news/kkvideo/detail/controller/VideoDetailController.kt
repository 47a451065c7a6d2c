package com.tencent.news.kkvideo.detail.controller

import android.content.Context
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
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

    /**
     * The members below are the page-level calls the detail fragment makes on its controller;
     * like the two above, they default to doing nothing for controllers without a detail page.
     */
    fun onBackPressed(isTaskRoot: Boolean): Boolean = false

    fun switchVideoItem(host: VideoTabPlayer?, item: Item?, position: Int, playNow: Boolean, forceRefresh: Boolean) {
    }

    fun setPageArgs(schemeFrom: String?, item: Item?, channelId: String?, detailType: String?, pageTag: String?, autoPlay: Boolean) {
    }

    fun updateStatusBarMode(host: Context, isDarkTheme: Boolean) {
    }

    fun updateStatusBarModeForced(host: Context, shouldForce: Boolean) {
    }
}

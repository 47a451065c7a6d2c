/*
 * Routes video play decisions for a cell view to the module that HippyCellDispatcher registers for
 * the view's picShowType. The checks return false when no module exists, and the container and
 * stop actions are skipped in that case. The plain functions wrap the member extensions, so
 * callers such as VideoPlayBehavior can pass the cell view as an argument without bringing this
 * object into scope as a receiver.
 */
package com.tencent.news.hippy.ui.cell.biz

import com.tencent.news.biz.weibo.api.WeiboVideoView
import com.tencent.news.hippy.ui.cell.HippyCellDispatcher
import com.tencent.news.hippy.ui.view.QNCellView

object VideoPlayDelegate {
    /**
     * 是否允许播放视频
     */
    fun QNCellView.canPlayVideoByHandler(): Boolean {
        val picShowType = this.picShowType
        // picShowType is read on every call, so a changed type takes effect immediately. A type
        // with no registered module yields false.
        val cellModule = HippyCellDispatcher.moduleFor(picShowType) ?: return false
        return cellModule.canPlayVideo(this)
    }

    /**
     * 自动播放检查
     */
    fun QNCellView.checkAutoPlayByHandler(): Boolean {
        val picShowType = this.picShowType
        val cellModule = HippyCellDispatcher.moduleFor(picShowType) ?: return false
        return cellModule.checkAutoPlay(this)
    }

    /**
     * 自动播放预检查
     */
    fun QNCellView.preCheckAutoPlayByHandler(): Boolean {
        val picShowType = this.picShowType
        val cellModule = HippyCellDispatcher.moduleFor(picShowType) ?: return false
        return cellModule.preCheckAutoPlay(this)
    }

    /**
     * 设置微博视频容器
     */
    fun QNCellView.setWeiboVideoContainerByHandler(articleView: WeiboVideoView?) {
        val picShowType = this.picShowType
        // A missing module silently skips the call, where the checks above return false instead.
        val cellModule = HippyCellDispatcher.moduleFor(picShowType)
        cellModule?.setWeiboArticleVideoContainer(this, articleView)
    }

    /**
     * 停止播放视频
     */
    fun QNCellView.stopVideoByHandler() {
        val picShowType = this.picShowType
        val cellModule = HippyCellDispatcher.moduleFor(picShowType)
        cellModule?.stopPlayVideo(this)
    }

    /**
     * 检查是否可以播放视频
     */
    fun canPlayVideo(cellView: QNCellView): Boolean {
        // The member extension is callable here because this object is the implicit dispatch
        // receiver.
        return cellView.canPlayVideoByHandler()
    }

    /**
     * 检查是否可以自动播放
     */
    fun checkAutoPlay(cellView: QNCellView): Boolean {
        return cellView.checkAutoPlayByHandler()
    }

    /**
     * 预检查是否可以自动播放
     */
    fun preCheckAutoPlay(cellView: QNCellView): Boolean {
        return cellView.preCheckAutoPlayByHandler()
    }

    /**
     * 设置微博视频容器
     */
    fun setWeiboVideoContainer(cellView: QNCellView, videoView: WeiboVideoView?) {
        cellView.setWeiboVideoContainerByHandler(videoView)
    }

    /**
     * 停止播放视频
     */
    fun stopVideo(cellView: QNCellView) {
        cellView.stopVideoByHandler()
    }
}

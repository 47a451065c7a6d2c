package com.tencent.news.ui.page.component

import android.text.TextUtils
import android.view.View
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.VideoPlayable

class VideoClickHandler(
    private var listController: ChannelListView?
) {

    /**
     * Returns false when the clicked item's vid is already playing or paused, so a repeat click
     * neither restarts nor hands off the current video.
     */
    fun playVideoOnClick(view: View, item: Item, pos: Int, controller: VideoPlayer): Boolean {
        var isPlayed = false
        // 如果是当前正在播放的item不需要处理
        if (!isSameVideoPlaying(item, controller)) {
            // The fake-view path counts as played once a list config exists, without waiting for a
            // result, so the VideoPlayable fallback runs only when it is absent.
            if (view.tag is VideoTabPlayer) {
                listController?.getListConfig()?.let {
                    it.onWannaPlayVideo(view.tag as VideoTabPlayer, item, pos, false, true)
                    isPlayed = true
                }
            }
            if (!isPlayed && view.tag is VideoPlayable) {
                isPlayed = (view.tag as VideoPlayable).playVideo(false)
            }
        }
        return isPlayed
    }

    private fun isSameVideoPlaying(item: Item, controller: VideoPlayer?): Boolean {
        // currentItem 需要判空
        return if (controller?.isPlaying == true || controller?.isPaused == true) {
            // A playing or paused controller can still have no current item; that case counts as a
            // different video.
            controller.currentItem?.let { TextUtils.equals(it.videoVid, item.videoVid) }
                ?: false
        } else false
    }
}

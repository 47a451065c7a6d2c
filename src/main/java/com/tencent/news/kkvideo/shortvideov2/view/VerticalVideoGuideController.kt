/*
 * Tracks whether the play-next guide has been shown, using three sources: a session state in
 * GuideStateManager, an in-memory flag and a persisted flag. shouldShowGuide returns true as soon
 * as any source reports it shown. showGuide sets both the memory and the persisted flags, but only
 * in vertical scene 1.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.video.log.VideoLog

/**
 * 管理播完自动跳转到下一个视频的引导
 */
object VerticalVideoGuideController {
    //用来保存本次是否展示过，避免重复弹
    private var guideShown: Boolean = false

    /**
     * 是否展示了引导
     */
    val isGuideShown: Boolean
        get() = guideShown

    fun shouldShowGuide(): Boolean {
        if (GuideStateManager.isGuideShownInSession()) {
            return true
        }

        if (guideShown) {
            //内存缓存，避免重复读取持久化存储
            return true
        }

        // Persistent storage is read last, only when the session and memory checks are both false.
        if (isGuideShownInPrefs) {
            return true
        }

        return false
    }

    /**
     * 是否已经持久化保存
     */
    val isGuideShownInPrefs: Boolean
        get() = SpUtils.getFlag("sp_key_vertical_play_next_guide_shown")

    fun showGuide(host: VideoPageHost?) {
        // A null host or any scene other than 1 records nothing, so the guide still counts as
        // unseen.
        if (host == null || host.getVerticalVideoScene() != 1) {
            return
        }

        VideoLog.i("VerticalVideoGuideVideoController", "show")
        this.guideShown = true
        saveGuideShown()
    }

    fun saveGuideShown() {
        SpUtils.setFlag("sp_key_vertical_play_next_guide_shown")
    }
}

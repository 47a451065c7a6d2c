/*
 * Player layout whose only change is the auto-play check: an item may auto-play when it is visible
 * inside its parent at the screenRatio in scope.
 */
package com.tencent.news.kkvideo.player

import android.view.ViewGroup
import com.tencent.news.kkvideo.player.exp.ItemVisibility
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic

/**
 * Both constructor arguments go straight to NextVideoPlayerLayout, which may receive them as null.
 */
class KkVideoPlayer(
    detailLayout: DetailLayout?,
    abstractVideoPlayLogic: AbstractVideoPlayLogic?
) : NextVideoPlayerLayout(detailLayout, abstractVideoPlayLogic) {

    /*
     * 检查视频是否可以自动播放
     * 可播范围
     */
    override fun checkAutoPlayExp(
        position: Int,
        top: Int,
        bottom: Int,
        parentTop: Int,
        parentBottom: Int,
        parent: ViewGroup?
    ): Boolean =
        ItemVisibility.isItemVisibleAtRatio(position, top, bottom, parentTop, parentBottom, parent, screenRatio)
}

/*
 * Declares the like-button contract that a room UI component exposes. It covers the click
 * listener, visibility, enabled state, title, config marker and reporter, the room's total like
 * count with its getter, and playing or resetting the like animation.
 */
package com.tencent.ilive.roomlikebuttoncomponentinterface

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.uicomponent.UIOuter

interface RoomLikeButtonComponent : UIOuter {

    fun setLikeClickListener(listener: View.OnClickListener?)

    fun setVisibility(visibility: Int)

    fun setLikeConfig(marker: LikeButtonMarker?)

    fun updateTotalRoomLike(likeNum: Long)

    fun setNewsReporter(reporter: AutoReportProxy?)

    fun setLikeButtonEnabled(enabled: Boolean)

    fun setLikeTitle(likeTitle: String?)

    /**
     * 播放点赞动画
     */
    fun playAnimation()

    /**
     * 恢复点赞按钮
     */
    fun resetLikeAnimation()

    /**
     * 获得当前总点赞数
     */
    fun getTotalRoomLike(): Long
}

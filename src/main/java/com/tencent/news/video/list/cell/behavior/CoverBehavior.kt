/*
 * Contract for cover display: a settable video type, a fit-center flag, and binding an item's
 * layout and scaling onto a player and its view.
 */
package com.tencent.news.video.list.cell.behavior

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoComponentPlayer

/**
 * Cell 展示的行为
 *
 * 视频播放页面，封面显示行为
 */
interface CoverBehavior {

    /**
     * 设置视频类型
     */
    fun setVideoType(videoType : String?)

    val isFitCenter : Boolean

    /**
     * 绑定 view 和 播放器
     */
    fun bindPlayer(item: Item?, position: Int, player: VideoComponentPlayer, view: View)
}

/*
 * Defines how a video cover is set up: its image scale type, its background, the content drawn for
 * one item and its video info, and its layout, including a square variant.
 */
package com.tencent.news.kkvideo.videotab

import android.graphics.drawable.Drawable
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo

/**
 * 视频封面的渲染器。
 */
interface VideoCoverRenderer {
    fun setImageScale(scaleType: ScalingUtils.ScaleType)
    fun setCoverBackground(drawable: Drawable)

    /**
     * 配置封面。
     */
    fun setCoverContent(item: Item, videoInfo: VideoInfo, position: Int, showPlayBtn: Boolean)
    fun setLayout()
    fun applySquareLayout()
}

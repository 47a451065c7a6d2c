/*
 * Works out how a short video is scaled and placed inside its container for the care-mode display.
 * computeFit compares the container's width/height ratio with the video's aspect ratio and returns
 * a CareVideoDisplayConfig2 holding x and y scale factors, an immersive flag, a gravity and a top
 * margin. The current Item, set through setItem, decides whether clipping is forced.
 * horizontalOffset and ratioThreshold are mutable, so callers can retune them between layouts.
 */
package com.tencent.news.kkvideo.shortvideo.display

import android.view.Gravity
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item

/**
 * 视频展示数据，用于更新
 * 1. 状态更新
 * 2. 数据更新
 */
class VideoDisplayData(
    var horizontalOffset: Float = 0f,
    var ratioThreshold: Float = 1f,
    var displayConfig: CareVideoDisplayConfig = CareVideoDisplayConfigRepo.displayConfig
) {
    //当前展示的item信息
    private var currentItem: Item? = null

    /**
     * Must be called before computeFit for a new item, because isClipRequired reads this item.
     */
    fun setItem(item: Item?) {
        currentItem = item
    }

    /**
     * 是否需要裁切
     *
     * - 竖屏视频，强制裁切
     * - 视频宽高比不超过阈值时，裁切
     */
    fun isClipRequired(aspect: Float): Boolean {
        // Example: a non-vertical item with aspect 1.78 and threshold 1 is not clipped, while an
        // aspect of 0.9 is.
        return currentItem.isVerticalVideo() || aspect <= ratioThreshold
    }

    /**
     * 根据视频的长宽和视频的相对外层的比例，缩放倍数及结构信息
     */
    fun computeFit(width: Int, height: Int, targetRatio: Float): CareVideoDisplayConfig2 {
        // width and height are the container's size, and targetRatio is the video's aspect, so
        // ratio is the container's shape; a zero height gives Infinity or NaN.
        val ratio = 1f * width / height
        val result: CareVideoDisplayConfig2
        val needClip = isClipRequired(targetRatio)

        if (needClip) {
            // Example: container 1080x2340 (ratio 0.4615) and a 9:16 video (0.5625) give clipValue
            // 0.82; if that is not under horClipThreshold, x scale = 0.5625/0.4615 ≈ 1.22, so the
            // video fills the height and about 22% of its width is cut off.
            val clipValue = ratio / targetRatio

            if (clipValue < displayConfig.horClipThreshold) {
                //横向裁切过度，则走横切不裁切策略
                result = CareVideoDisplayConfig2(
                    1.0f,
                    1.0f / targetRatio * width / height
                )
            } else if (clipValue < 1) {
                //横向裁切
                result = CareVideoDisplayConfig2(
                    targetRatio * 1.0f / ratio,
                    1.0f,
                    true
                )
            } else if (clipValue < displayConfig.verClipThreshold) {
                //不裁切
                result = CareVideoDisplayConfig2(
                    1.0f,
                    1.0f,
                    true
                )
            } else {
                //纵向裁切
                result = CareVideoDisplayConfig2(
                    targetRatio * 1.0f / ratio,
                    1.0f
                )
            }
        } else {
            // Example: a 16:9 video in a 1080x1920 container misses this branch, so the height
            // scale becomes 0.5625 × 0.5625 ≈ 0.316, which is 607 px, with the video pinned to the
            // top at horizontalOffset.
            if (targetRatio <= ratio) {
                //水平放大
                result = CareVideoDisplayConfig2(
                    targetRatio * height / width.toFloat(),
                    1.0f,
                    false,
                    Gravity.CENTER,
                    0f
                )
            } else {
                result = CareVideoDisplayConfig2(
                    1.0f,
                    1.0f / targetRatio * width / height,
                    false,
                    Gravity.TOP,
                    horizontalOffset
                )
            }
        }

        return result
    }

}

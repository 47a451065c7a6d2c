package com.tencent.news.kkvideo.shortvideo.display

import java.io.Serializable

/**
 * @property immersiveStatusBar 是否启用沉浸式状态栏
 * @property horClipThreshold 横屏视频的普通裁剪阈值
 * @property verClipThreshold 竖屏视频的普通裁剪阈值
 * @property verticalVideoRatio 小视频自定义比例
 */
class CareVideoDisplayConfig(
    var immersiveStatusBar: Boolean = false,
    var horClipThreshold: Float = 0.85f,
    var verClipThreshold: Float = 1.12f,
    var verticalVideoRatio: Float = 1.0f,
) : Serializable

package com.tencent.news.kkvideo.shortvideo.display

import android.view.Gravity

/**
 * @param scaleX 视频设置X轴缩放倍数
 * @param scaleY 视频设置Y轴缩放倍数
 * @param gravity 视频画面的显示位置gravity
 * @param topMargin 视频画面距离屏幕顶部的距离
 */
class CareVideoDisplayConfig2(
    val scaleX: Float = 1.0f,
    val scaleY: Float = 1.0f,
    val immersive: Boolean = false,
    val gravity: Int = Gravity.CENTER,
    val topMargin: Float = 0.0f,
)

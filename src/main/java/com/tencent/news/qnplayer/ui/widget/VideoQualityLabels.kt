package com.tencent.news.qnplayer.ui.widget

/**
 * 清晰度标签
 */
val labels = mapOf(
    "标清" to (1 to "270"),
    "流畅" to (1 to "270"),
    "高清" to (2 to "480"),
    "超清" to (3 to "720"),
    "蓝光" to (4 to "1080")
)

package com.tencent.news.windowsize

//窗口大小信息
data class WindowSizeInfo(val width: Int, val height: Int, val ratio: Float)

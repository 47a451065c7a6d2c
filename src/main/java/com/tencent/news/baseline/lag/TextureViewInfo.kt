package com.tencent.news.baseline.lag

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * 已异步释放但未被回调的TextureView信息
 */
data class TextureViewInfo(
    val textureView: TextureView,
    val nativeWindowPtr: Long = textureView.getNativeWindow(),
    val surfaceTexture: SurfaceTexture? = textureView.surfaceTexture
)

/*
 * Declares the two flags a play strategy exposes: immersive mode and autoplay.
 */
package com.tencent.news.kkvideo.shortvideo

/**
 * 播放策略
 */
interface ImmersivePlayStrategy {

    val isImmersiveEnabled: Boolean

    val isAutoPlayEnabled: Boolean
}

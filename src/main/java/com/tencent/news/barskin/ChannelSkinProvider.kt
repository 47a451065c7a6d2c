package com.tencent.news.barskin

import com.tencent.news.barskin.model.BarSkinConfig

/**
 * Bound to views with bindChannelSkin and found by walking up the parents.
 */
interface ChannelSkinProvider {
    fun getChannelSkin(): BarSkinConfig?
}

package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * Layout state for one image; v2 and disableRadius default to false.
 */
data class ImageDisplayInfo(
    val index: Int,
    val width: Int,
    val height: Int,
    val textMode: Boolean,
    val collapsed: Boolean,
    val v2: Boolean = false,
    val disableRadius: Boolean = false
) {
    /**
     * The value reported and handed to the image loader as this image's index.
     */
    fun getPerformanceValue(): Int = index

    /**
     * New-render (v2) images get the round corner radius.
     */
    fun isRound(): Boolean = v2

    /**
     * Images drawn without rounded corners get no border either.
     */
    fun isBorderHidden(): Boolean = disableRadius

    /**
     * Taller than the remote long-image threshold, the same bound the image view splits at.
     */
    fun isLongImage(): Boolean = height > RemoteValueConfig.getNewsDetailLongImgThreshold()
}

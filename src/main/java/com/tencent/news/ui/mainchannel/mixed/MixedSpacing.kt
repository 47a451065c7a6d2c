/*
 * Holds list spacing in pixels, read once from dimension resources when the object is first used.
 * The @JvmStatic getters return these cached values without reading resources again.
 */
package com.tencent.news.ui.mainchannel.mixed

import com.tencent.news.news.list.NewsListIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

object MixedSpacing {

    private val topSpacing: Int
    private val halfSideSpacing: Int

    private val cardPadding: Int
    private val sidePadding: Int

    @JvmStatic
    fun getCardPadding(): Int = cardPadding

    @JvmStatic
    fun getSidePadding(): Int = sidePadding

    @JvmStatic
    fun getHalfSideSpacing(): Int = halfSideSpacing

    @JvmStatic
    fun getTopSpacing(): Int = topSpacing

    init {
        topSpacing = DimenUtils.getDimenPixels(NewsListIds.ID_3)
        // Integer division rounds down, so a 25 px dimension gives 12.
        halfSideSpacing = DimenUtils.getDimenPixels(NewsListIds.ID_2) / 2

        cardPadding = DimenUtils.getDimenPixels(ResourceIds.resId210)
        sidePadding = DimenUtils.getDimenPixels(ResourceIds.resId285)
    }
}

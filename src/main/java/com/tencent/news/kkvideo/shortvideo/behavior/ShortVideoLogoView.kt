/*
 * Supplies LogoParams for an item, with clickability following showLogo and isPlaying following
 * showTitle. showTitle defaults to whether the item is a vertical video.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.view.logo.LogoParams

class ShortVideoLogoView @JvmOverloads constructor(item: Item, var showLogo: Boolean, var showTitle: Boolean = item.isVerticalVideo()) : LogoParams(item) {

    override fun isClickable(): Boolean {
        return showLogo
    }

    override fun isPlaying(): Boolean {
        return showTitle
    }

}

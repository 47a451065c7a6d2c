/*
 * Saves a poster share card type in an Item's extra data under one key and reads it back as an
 * Int; a null item skips the write.
 */
package com.tencent.news.share.view.poster

import com.tencent.news.extension.toIntOrZero
import com.tencent.news.model.pojo.Item

object PosterCardTypes {
    @JvmStatic
    fun setPosterCardType(item: Item?, type: Int) {
        item?.putExtraData("poster_share_card_type", type)
    }

    @JvmStatic
    fun getPosterCardType(item: Item?): Int {
        return item?.getExtraData("poster_share_card_type").toIntOrZero()
    }
}

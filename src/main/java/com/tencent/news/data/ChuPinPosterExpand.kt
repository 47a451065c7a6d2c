package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Marks the poster of a chupin channel item as unfolded or folded; read back by
 * [ItemClassifier.isChuPinPosterExpand].
 */
fun Item.setChuPinPosterExpand(expand: Boolean) {
    putExtraData(ItemClassifier.EXTRA_CHUPIN_POSTER_EXPAND, expand)
}

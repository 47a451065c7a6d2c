/*
 * Keeps an item's immersive play strategy in the item's extra data; both functions share one key,
 * which must stay identical.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.model.pojo.Item

fun setImmersiveStrategy(item: Item?, strategy: ImmersivePlayStrategy?) {
    item?.putExtraData("immersive_play_strategy", strategy)
}

fun getImmersiveStrategy(item: Item?): ImmersivePlayStrategy? {
    return item?.getExtraData("immersive_play_strategy") as? ImmersivePlayStrategy
}

package com.tencent.news.core.tads.model

/** The ad order the item shows; null for a null item or an item without order. */
fun IKmmAdFeedsItem?.getAdOrder(): IKmmAdOrder? = this?.adItemEnv?.adOrder

/*
 * Module holding a nullable list of feed items; FeedsItemAdInfo reads this list as its
 * moduleItemList.
 */
package com.tencent.news.core.list.model

interface NewsModule2 : JsonCarrier {
    val newsList: List<IKmmFeedsItem>?
}

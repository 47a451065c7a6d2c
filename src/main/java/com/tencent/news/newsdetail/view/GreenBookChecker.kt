/*
 * Both checks must hold. The second is skipped when the item classification check fails.
 */
package com.tencent.news.newsdetail.view

import com.tencent.news.data.ItemClassifier

object GreenBookChecker {
    @JvmStatic
    fun isGreenBookNews(item: DetailModel): Boolean {
        return ItemClassifier.isWechatAtypeOne(item.item) && item.simpleNews.isWechatGreenBook()
    }
}

/*
 * Contract for turning an Item and its scan time into an ArticleInfo, or into null.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.Item

interface ArticleInfoMapper {

    fun toArticleInfo(obj: Item?, collectScanTime: Long): ArticleInfo?
}

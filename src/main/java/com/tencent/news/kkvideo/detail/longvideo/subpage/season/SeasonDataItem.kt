/*
 * Row model for one season entry: it displays the article's item and keeps the whole
 * ArticleModuleItem for click handling.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.season

import com.tencent.news.framework.list.model.news.PlayStatusVariantNewsModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem

class SeasonDataItem(article: ArticleModuleItem) : PlayStatusVariantNewsModel(article.item) {

    val articleItem: ArticleModuleItem = article
}

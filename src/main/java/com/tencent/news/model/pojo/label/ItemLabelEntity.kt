package com.tencent.news.model.pojo.label

import com.tencent.news.model.pojo.Item

/**
 * Builds a new Item carrying only the id and type fields; every other field keeps Item's defaults.
 */
fun ItemLabelEntity.toItem(): Item {
    return Item(this.articleId).apply {
        articletype = this@toItem.articleType
        picShowType = this@toItem.picShowType
        contextInfo.pageArticleType = this@toItem.pageArticleType
        // A null parentPicShowType becomes -1.
        contextInfo.parentPicShowType = this@toItem.parentPicShowType ?: -1
    }
}

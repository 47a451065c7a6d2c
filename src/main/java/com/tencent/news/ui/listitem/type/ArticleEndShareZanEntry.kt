package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.ResourceIdBlockA

/**
 * The article-end entry for the case where like, share and push feedback all show
 * (NewsDetailExtraView's module item type 10, ResourceIdBlockA.resIdC001): the same buttons and like
 * controller as NewsDetailArticleEndShareEntry, with the like button in the button row.
 */
class ArticleEndShareZanEntry(context: Context) : NewsDetailArticleEndShareEntry(context) {

    override fun getLayoutId(): Int {
        return ResourceIdBlockA.resIdC001
    }
}

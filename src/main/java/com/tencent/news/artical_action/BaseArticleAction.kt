/*
 * Stores the article and source an action works on; subclasses must call super in bindArticle, the
 * only way to set them, since their setters are private.
 */
package com.tencent.news.artical_action

import androidx.annotation.CallSuper
import com.tencent.news.model.pojo.Item

/**
 * ArticleAction 的基类，用于存储需要进行操作的文章信息
 */
abstract class BaseArticleAction : ArticleAction {

    /**
     * 文章对象
     */
    var article: Item? = null
        private set

    /**
     * 来源
     */
    var source: String? = null
        private set

    @CallSuper
    open fun bindArticle(item: Item, source: String, position: Int) {
        article = item
        this.source = source
    }
}

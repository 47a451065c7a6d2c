/*
 * Data interceptor that, only for video items, forwards its result and appends an ItemDetailLoader
 * for the same item as the next chain step.
 */
package com.tencent.news.redirect.interceptor

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.data.DataInterceptor

class ItemDataInterceptor : DataInterceptor<Any?> {
    constructor(item: Item, scene: String, source: String, extra: String?) {
        if (ItemClassifier.isVideoItem(item)) {
            withForwardResult(true)
            setNext(ItemDetailLoader(item, scene, source, extra))
        }
    }

    /**
     * Wraps the id and article type in a new Item and passes an empty scene.
     */
    constructor(id: String, articleType: String, source: String, extra: String?) :
            this(Item(id).also { it.articletype = articleType }, "", source, extra)
}

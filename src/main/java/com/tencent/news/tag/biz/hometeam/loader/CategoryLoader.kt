/*
 * Starts a category request through CategoryApi with the current listener and keeps the last built
 * request.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.tag.biz.hometeam.model.CategoryInfo
import com.tencent.renews.network.base.command.TNRequest

class CategoryLoader {

    private var request: TNRequest<Any>? = null

    interface CategoryLoaderCallback {
        fun onSuccess(list: List<CategoryInfo>, categoryId: String?)
        fun onError()
        fun onCancel()
    }
    var listener: CategoryLoaderCallback? = null

    fun requestCategories(categoryId: String?, tagId: String?) {
        // The listener is captured here, so setting it later does not reach this request.
        request = CategoryApi.buildCategoryRequest(categoryId, tagId, listener).build()
        request?.start()
    }
}

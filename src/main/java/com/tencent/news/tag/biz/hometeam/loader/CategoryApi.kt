/*
 * Builds the POST request that fetches a sport tag's category tabs and turns the reply into
 * CategoryInfo lists for a CategoryLoaderCallback. buildCategoryRequest sets parseResponse as the
 * parser and CategoryApiCallback as the handler, and replies are delivered on the main thread. The
 * caller must build and start the returned builder.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.tag.api.model.TagCategoryResponseData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

object CategoryApi {
    class CategoryApiCallback(
        private val callback: CategoryLoader.CategoryLoaderCallback?
    ) : ResponseCallback<Any> {

        override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            val data = result?.data
            // A failed parse or a reply of another type gives null here, and that case reports
            // onError just as a nonzero ret does.
            val category = data as? TagCategoryResponseData
            if (category != null && category.ret == 0) {
                callback?.onSuccess(
                    CategoryInfoMapper.toCategoryInfos(category.data),
                    category.data?.category_id
                )
            } else {
                callback?.onError()
            }
        }

        override fun onError(
            request: TNRequest<Any>?,
            result: CommandResult<Any>?
        ) {
            callback?.onError()
        }

        override fun onCanceled(
            request: TNRequest<Any>?,
            result: CommandResult<Any>?
        ) {
            callback?.onCancel()
        }
    }

    /**
     * Returns Any so it fits the untyped request's parser, and Gson yields a
     * TagCategoryResponseData or null.
     */
    private fun parseResponse(response: String?): Any {
        return GsonProvider.getGsonInstance().fromJson(
            response,
            TagCategoryResponseData::class.java
        )
    }

    fun buildCategoryRequest(
        categoryId: String?,
        tagId: String?,
        callback: CategoryLoader.CategoryLoaderCallback?
    ): TNRequestBuilder<Any> {
        return TNRequest.PostRequest<Any>(
            HostConfig.getUrls().rHost + "gw/tag/category_sport"
        )
            .addBodyParam("category_id", categoryId)
            .addBodyParam("tag_id", tagId ?: "")
            .jsonParser(::parseResponse)
            .responseOnMain(true)
            .response(CategoryApiCallback(callback))
    }
}

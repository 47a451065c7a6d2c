/*
 * Loads the news items of one sport category tab and hands them to the listener set on this
 * object. Each requestCategoryList call builds and starts a new POST request. Gson parses the body
 * into CategoryContentInfo, and the callback runs on the main thread. A ret of 0 leads to
 * onSuccess with null entries dropped, and anything else leads to onError. The listener is read
 * only when the reply arrives, so changing it in the meantime redirects the result.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.HostConfig
import com.tencent.news.tag.biz.hometeam.model.CategoryContentData
import com.tencent.news.tag.biz.hometeam.model.CategoryContentInfo
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class CategoryContentLoader {


    interface CategoryContentCallback {

        fun onSuccess(list: List<Item>?)

        fun onError()

        fun onCancel()
    }

    /**
     * If this is null when a reply arrives, the result is dropped without notice.
     */
    var listener: CategoryContentCallback? = null

    fun requestCategoryList(category_id: String) {
        val url = HostConfig.getUrls().rHost + "gw/tag/category_tag_list_sport"
        val task = TNRequest.PostRequest<CategoryContentInfo>(url)
            .addBodyParam("category_id", category_id)
            //解析json
            .jsonParser {
                GsonProvider.getGsonInstance().fromJson(it, CategoryContentInfo::class.java)
            }
            .responseOnMain(true)
            .response(object : ResponseCallback<CategoryContentInfo> {
                override fun onSuccess(
                    request: TNRequest<CategoryContentInfo>?,
                    result: CommandResult<CategoryContentInfo>?
                ) {
                    // A missing result or data does not equal 0, so it counts as an error.
                    if (result?.data?.ret == 0) {
                        val items = filterNonNullItems(result?.data?.data)
                        listener?.onSuccess(items)
                    } else {
                        listener?.onError()
                    }
                }

                override fun onError(
                    request: TNRequest<CategoryContentInfo>?,
                    result: CommandResult<CategoryContentInfo>?
                ) {
                    listener?.onError()
                }

                override fun onCanceled(
                    request: TNRequest<CategoryContentInfo>?,
                    result: CommandResult<CategoryContentInfo>?
                ) {
                    listener?.onCancel()
                }
            })

        task.build().start()
    }

    /**
     * Always returns a new list, which is empty when data or its newslist is null. For example,
     * [a, null, b] becomes [a, b].
     */
    private fun filterNonNullItems(data: CategoryContentData?): List<Item> {
        val res = mutableListOf<Item>()
        val newslist = data?.newslist
        newslist?.forEach {
            if (it != null) res.add(it)
        }
        return res
    }
}

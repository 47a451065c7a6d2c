/*
 * Fetches one page of TV category filter results from gw/long_video/list_selected and reports the
 * outcome through a three-way Callback. requestList serializes the selected filters to JSON, maps
 * the category key and submits a request whose body parseNetData parses. FilterListCallback then
 * turns the network layer's cancel, error and success into Callback calls. A success with a null
 * body or a non-zero ret is treated as an error. Each method consults PatchRedirectCenter first
 * and returns after a redirected call.
 */
package com.tencent.news.longvideo.tvcategory.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.longvideo.tvcategory.root.TvFilterItem
import com.tencent.news.longvideo.tvcategory.root.fromCategoryKey
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

open class TvCategoryListRepository {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17138, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this
            )
        }
    }

    /**
     * page is zero-based here; the request sends page + 1, so page 0 asks the server for page 1.
     */
    open fun requestList(
        channelId: String,
        page: Int,
        categoryKey: String,
        filterItems: List<TvFilterItem>,
        callback: Callback
    ) {
        val redirector = PatchRedirectCenter.getRedirector(17138, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                Integer.valueOf(page).let { channelId },
                Integer.valueOf(page),
                categoryKey,
                filterItems,
                callback
            )
            return
        }
        // All selected filters go as a single JSON array string in the selected_options body
        // field.
        val filterItemsGson = GsonProvider2.getGson().toJson(filterItems)

        // The type_id sent to the server comes from fromCategoryKey, not from the raw categoryKey.
        val homeCategoryKey = fromCategoryKey(categoryKey)
        NewsListRequestFactory.createRequest<TvCategoryListNetData>(
            "gw/long_video/list_selected",
            channelId,
            null,
            "detail", ""
        )
            .jsonParser { str: String -> parseNetData(str) }
            .addBodyParams("page", (page + 1).toString())
            .addBodyParams("type_id", homeCategoryKey)
            .addBodyParams("selected_options", filterItemsGson)
            .response(FilterListCallback(callback))
            .submit()
    }

    /**
     * Plain Gson parse of the whole response body into TvCategoryListNetData, used as the
     * request's jsonParser; malformed JSON makes Gson throw.
     */
    fun parseNetData(str: String): TvCategoryListNetData? {
        val redirector = PatchRedirectCenter.getRedirector(17138, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                str
            ) as TvCategoryListNetData?
        }
        return GsonProvider2.getGson().fromJson(str, TvCategoryListNetData::class.java)
    }

    /**
     * Adapts ResponseCallback to the repository's Callback and holds the caller's callback for a
     * single request.
     */
    private class FilterListCallback(
        private val callback: Callback
    ) :
        ResponseCallback<TvCategoryListNetData> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(17137, 1.toShort())
            if (redirector != null) {
                redirector.redirect(
                    1.toShort(),
                    this,
                    callback
                )
            }
        }

        override fun onCanceled(
            request: TNRequest<TvCategoryListNetData>?,
            result: CommandResult<TvCategoryListNetData>?
        ) {
            val redirector = PatchRedirectCenter.getRedirector(17137, 3.toShort())
            if (redirector != null) {
                redirector.redirect(
                    3.toShort(),
                    this,
                    request,
                    result
                )
                return
            }
            // A cancelled request reaches only onCancel and never onError.
            callback.onCancel()
        }

        override fun onError(
            request: TNRequest<TvCategoryListNetData>?,
            result: CommandResult<TvCategoryListNetData>?
        ) {
            val redirector = PatchRedirectCenter.getRedirector(17137, 4.toShort())
            if (redirector != null) {
                redirector.redirect(
                    4.toShort(),
                    this,
                    request,
                    result
                )
                return
            }


            callback.onError()
        }

        override fun onSuccess(
            request: TNRequest<TvCategoryListNetData>?,
            result: CommandResult<TvCategoryListNetData>?
        ) {
            val redirector = PatchRedirectCenter.getRedirector(17137, 2.toShort())
            if (redirector != null) {
                redirector.redirect(
                    2.toShort(),
                    this,
                    request,
                    result
                )
                return
            }


            val data: TvCategoryListNetData? = result?.getData()
            // Only ret 0 counts as success, so a parsed body with any other ret, or no body at
            // all, reaches onError.
            if (data != null && data.ret == 0) {
                callback.onSuccess(data)
            } else {
                callback.onError()
            }
        }
    }

    /**
     * Outcome listener for requestList; on the non-redirected path, onSuccess is only called with
     * a non-null model even though its parameter is nullable.
     */
    interface Callback {
        fun onCancel()
        fun onError()
        fun onSuccess(data: TvCategoryListNetData?)
    }
}

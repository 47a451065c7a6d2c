/*
 * Handles a "subscribeTags" call. It parses the tag list under "tags", joins their ids with commas
 * and sends one request that either subscribes or unsubscribes them, depending on "isSub".
 * SubscribeCallback turns the network outcome into a Boolean: true on success, and false on error
 * or cancel. SubscribeResultHandler then changes TagFocusCache only when the value is true, and in
 * every case reports the value to the caller through callbackSuccess.
 */
package com.tencent.news.tag.biz.ability

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.api.SubscribeApi
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Response4SyncSub
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

@Protocol(name = "subscribeTags")
class MultiFollowNewTagAbility : ProtocolHandler {

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        if (!json.hasRequiredKeys(callback, "tags")) {
            callbackNullParam("tags", callback)
            return
        }
        val jsonTag = json.optString("tags")
        val tagInfoList: ArrayList<TagInfoItem> = Gson().fromJson(
            jsonTag,
            TagInfoListType().type
        )

        // Tags with ids 12 and 34 give "12,34", which goes out as a single request parameter.
        val selTagId = tagInfoList.joinToString(",") { it.id }
        // Only the exact string "1" means subscribe, and a missing key defaults to "1". Values
        // such as "0" or "true" lead to unsubscribe.
        val isSub = json.optString("isSub", "1").equals("1")
        val handler = SubscribeResultHandler(isSub, tagInfoList, callback)
        requestSubscribe(isSub, selTagId, handler)
    }

    // The ids go into the subscribe list or the unsubscribe list, depending on isSub.
    fun requestSubscribe(
        isSub: Boolean,
        tagSelIds: String,
        resultHandler: Callback2<Boolean>,
    ) {
        // Only one of the two parameters carries the ids, and the other is an empty string. For
        // example, isSub=false with "12,34" sends ("", "12,34").
        val request = SubscribeApi.setTagSubscription(
            if (isSub) tagSelIds else "",
            if (isSub) "" else tagSelIds
        )
        // One handler receives all three outcomes, so the caller gets exactly one answer per
        // request, whichever path the response takes.
        request.response(SubscribeCallback(
            resultHandler,
            resultHandler,
            resultHandler,
        ))
        request.responseOnMain(false)
            .submit()
    }

    /**
     * A single-method listener lets the success, error and cancel paths share one handler. The
     * result it receives is nullable.
     */
    interface Callback2<R> {
        fun onResult(result: R?)
    }

    class SubscribeResultHandler(
        private val isSubscribed: Boolean,
        private val tagList: ArrayList<TagInfoItem>,
        private val callback: (Map<String, Any?>) -> Unit
    ) : Callback2<Boolean> {

        override fun onResult(value: Boolean?) {
            applyResult(value)
        }

        /**
         * On true, subscribing adds the tags to the cache through update, and unsubscribing
         * removes them. On false, the cache is left unchanged, yet callbackSuccess still runs with
         * "false", so callers must read the result value itself.
         */
        fun applyResult(value: Boolean?) {
            if (value.isTrue()) {
                if (isSubscribed) {
                    TagFocusCache.getInstance().update(tagList)
                } else {
                    TagFocusCache.getInstance().removeTags(tagList)
                }
            }
            // The Boolean is sent as a string, so the map holds "true" or "false", or "null" if
            // null is passed in.
            callbackSuccess(callback, mapOf("result" to "$value"))
        }
    }

    /**
     * Adapts ResponseCallback to Callback2, and the response body is never read.
     */
    class SubscribeCallback(
        private val successCallback: Callback2<Boolean>,
        private val errorCallback: Callback2<Boolean>,
        private val cancelCallback: Callback2<Boolean>
    ) : ResponseCallback<Response4SyncSub<TagInfoItem>> {
        override fun onCanceled(
            request: TNRequest<Response4SyncSub<TagInfoItem>>?,
            result: CommandResult<Response4SyncSub<TagInfoItem>>?
        ) {
            cancelCallback.onResult(false)
        }

        override fun onError(
            request: TNRequest<Response4SyncSub<TagInfoItem>>?,
            result: CommandResult<Response4SyncSub<TagInfoItem>>?
        ) {
            errorCallback.onResult(false)
        }

        override fun onSuccess(
            request: TNRequest<Response4SyncSub<TagInfoItem>>?,
            result: CommandResult<Response4SyncSub<TagInfoItem>>?
        ) {
            successCallback.onResult(true)
        }
    }

    /**
     * This keeps the List<TagInfoItem> type at runtime for Gson. The parsed list is assigned to an
     * ArrayList because Gson builds List fields as ArrayList by default.
     */
    class TagInfoListType : TypeToken<List<TagInfoItem>>()
}

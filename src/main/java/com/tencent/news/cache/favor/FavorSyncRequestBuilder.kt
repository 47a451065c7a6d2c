/*
 * Builds the multipart POST that sends favorite additions and deletions to the updateCollList
 * endpoint, tagged for response dispatch as a favorite-list sync. format=json is always sent. Each
 * of the four inputs becomes a body parameter only when it is non-empty.
 */
package com.tencent.news.cache.favor

import com.tencent.news.command.HttpTagDispatch
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.MultipartUploadCommand

object FavorSyncRequestBuilder {
    private fun getOrCreateParams(command: MultipartUploadCommand): MutableMap<String, String> {
        // Reuses the command's existing body map when there is one, otherwise starts a new one.
        var params: MutableMap<String, String>? = command.getBodyParams()
        if (params == null) {
            params = HashMap<String, String>()
        }
        // Setting the map back is needed for a new map, or the puts below would never reach the
        // command.
        command.setBodyParams(params)
        return params
    }

    fun buildSyncRequest(add: String, del: String, addTags: String, delTags: String): CacheHttpRequest {
        val request: MultipartUploadCommand = MultipartUploadCommand()
        request.setMethod("POST")
        request.setImageRequest(true)
        request.setAllowLongBack(true)
        request.setBody(HttpTagDispatch.HttpTag.SYNC_FAVOR_LIST)
        request.setUrl(UrlConstants.writeHostUrl + "updateCollList")
        val params = getOrCreateParams(request)
        params.put("format", "json")
        if (!StringUtil.isEmpty(add)) {
            params.put("add", add)
        }
        if (!StringUtil.isEmpty(del)) {
            params.put("del", del)
        }
        if (!StringUtil.isEmpty(addTags)) {
            params.put("add_tags", addTags)
        }
        if (!StringUtil.isEmpty(delTags)) {
            params.put("del_tags", delTags)
        }
        return request
    }
}

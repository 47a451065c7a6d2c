/*
 * Sends like and unlike requests for a chat barrage comment and reports the updated like count.
 * like and unlike both go through requestLikeStatus, which posts JSON to the matching endpoint.
 * The reply is handled asynchronously by handleLikeResponse, which calls the callback only on full
 * success with a count.
 */
package com.tencent.ilive.uicomponent.chatcomponent

import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.http.HttpConstants
import org.json.JSONObject

object CommentLikeRepo {
    private const val TAG = "CommentLikeRepo"

    /**
     * Failures are only logged and never reach the callback, so callers learn of nothing but
     * success.
     */
    private fun handleLikeResponse(
        callback: (Long) -> Unit,
        isLike: Boolean,
        code: Int,
        response: JSONObject?,
    ) {
        // A nonzero code means the HTTP call itself failed, before the body is read.
        if (code != 0) {
            Logger2.d(TAG, "request comment like status change failed. code: $code")
            return
        }

        // A null response gives -1 and counts as failure; a body without "code" gives 0 from
        // optInt and counts as success.
        val ret = response?.optInt("code") ?: -1
        if (ret != 0) {
            Logger2.d(TAG, "request comment like status change failed. ret: $ret")
            return
        }

        val data = response?.optJSONObject("data")
        // -1 marks a missing count: a missing "data" object or "count" key gives -1, and the
        // callback is then skipped even though success is still logged.
        val count = data?.optLong("count", -1L) ?: -1L
        if (count != -1L) {
            callback(count)
        }
        Logger2.d(TAG, "request comment like status to ${if (isLike) "like" else "unlike"}change success.")
    }

    fun like(httpInterface: HttpInterface, barrageId: String, suid: String, roomId: String, callback: (Long) -> Unit) {
        requestLikeStatus(httpInterface, barrageId, suid, roomId, true, callback)
    }

    fun unlike(httpInterface: HttpInterface, barrageId: String, suid: String, roomId: String, callback: (Long) -> Unit) {
        requestLikeStatus(httpInterface, barrageId, suid, roomId, false, callback)
    }

    fun requestLikeStatus(
        httpInterface: HttpInterface,
        barrageId: String,
        suid: String,
        roomId: String,
        isLike: Boolean,
        callback: (Long) -> Unit,
    ) {
        val url = if (isLike) {
            "${HttpConstants.BASE_URL}v1/live/barrage/like"
        } else {
            "${HttpConstants.BASE_URL}v1/live/barrage/unlike"
        }

        // The request body carries the barrage, user and room ids under snake_case keys.
        val data = JSONObject().apply {
            put("barrage_id", barrageId)
            put("suid", suid)
            put("room_id", roomId)
        }
        httpInterface.httpPostJson(url, data) { code: Int, response: JSONObject? ->
            handleLikeResponse(callback, isLike, code, response)
        }
    }
}

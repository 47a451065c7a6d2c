/*
 * Builds the live-info request URL, posts it through the injected HttpInterface and turns the
 * reply into exactly one RoomInfoCallback call. fetchRoomInfo hands the raw code and JSON to
 * onInfoResponse, which lives in the companion and so needs no fetcher instance. Three cases end
 * in onRoomInfoError: a non-zero transport code, a reply that does not parse, and a parsed reply
 * whose own code is non-zero. Only a parsed reply with code zero reaches onRoomInfo.
 */
package com.tencent.ilivesdk.newsroomservice

import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.NewsRoomInfo
import com.tencent.news.utils.AppEnv
import com.tencent.falco.base.libapi.http.JsonCallback2
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils
import org.json.JSONObject

class NewsRoomInfoFetcher constructor(private val httpInterface: HttpInterface) {

    fun fetchRoomInfo(roomId: String, cmsid: String?, callback: RoomInfoCallback?) {
        var url = HttpConstants.BASE_URL + "v1/live/info"
        // Non-numeric, zero or negative ids are left out of the query.
        if ((roomId.toLongOrNull() ?: 0L) > 0) {
            url = UrlUtils.appendQueryParam(url, "room_id", roomId)
        }
        if (!StringUtil.isEmpty(cmsid)) {
            url = UrlUtils.appendQueryParam(url, "cmsid", cmsid)
        }
        // trueVersion and appver are added to every request. appver joins the SDK version and the
        // startup channel; for example, version 30 and channel X give "30_android_X".
        url = UrlUtils.appendQueryParam(url, "trueVersion",  AppEnv.getStartupChannel())
        url = UrlUtils.appendQueryParam(url, "appver", DeviceInfo2.getSdkVersion().toString() + "_android_" + AppEnv.getStartupChannel())
        // No request body is passed, so every parameter travels in the query string.
        httpInterface.httpPost(url, null, object : JsonCallback2 {
            override fun onResponse(code: Int, response: JSONObject?) {
                onInfoResponse(callback, roomId, code, response)
            }

        })
    }

    companion object {
        fun onInfoResponse(
            callback: RoomInfoCallback?,
            roomId: String,
            code: Int,
            response: JSONObject?
        ) {
            if (code == 0) {
                // The response object is turned back into text for the parser, and a null response
                // becomes the text "null".
                val roomInfo =
                    JsonParser2.fromJson(response.toString(), NewsRoomInfo::class.java)
                // When parsing yields null, the request is reported as failed.
                if (roomInfo == null) {
                    // The transport code, which is zero here, is passed on as the error code.
                    // Listeners therefore see code 0 together with a failure message.
                    callback?.onRoomInfoError(roomId, code, "请求失败")
                }
                roomInfo?.let {
                    // The code inside the body decides success. For example, transport code 0 with
                    // body code 1001 reports 1001 and the body's msg.
                    if (it.code == 0) {
                        callback?.onRoomInfo(it)
                    } else {
                        callback?.onRoomInfoError(roomId, it.code, it.msg)
                    }
                }
            } else {
                callback?.onRoomInfoError(roomId, code, "请求失败")
            }

        }
    }
}

/*
 * Callback pair: news room info on success, or an error code and message.
 */
package com.tencent.ilivesdk.newsroomservice_interface

import com.tencent.ilive.base.model.NewsRoomInfo

interface NewsRoomListener {
    fun onNewsRoomInfo(newsRoomInfo: NewsRoomInfo)
    fun onError(errorCode: Int, errorMsg: String)
}

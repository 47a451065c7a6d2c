/*
 * Holds the inputs for one like-radio list request: channel type, target id, page size, scene,
 * load-more and play flags, and optional callbacks.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.model.pojo.Item

data class LikeRadioRequestParam(
    var channelType: String,
    var targetId: String?,
    var pageSize: Int,
    var sceneType:String,
    var isLoadMore: Boolean = false,
    var needPlay: Boolean = true,
    var successCallback: ((List<Item>) -> Unit)? = null,
    var failCallback: ((Int, String, String) -> Unit)? = null
)

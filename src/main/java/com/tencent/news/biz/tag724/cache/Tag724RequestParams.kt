/*
 * Builds the 724 channel request body: rcm_tag_id is always put, plus one extra pair from
 * getTagRequestParam when that call returns one.
 */
package com.tencent.news.biz.tag724.cache

import com.tencent.news.biz_724.api.service.getTagRequestParam
import com.tencent.news.biz_724.api.service.getSelectedFilter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isChannel724Child
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.ChannelPageHelper

object Tag724RequestParams {
    fun buildRequestParams(channelModel: IChannelModel): Map<String, String> = mutableMapOf<String, String>().apply {
        put("rcm_tag_id", getRcmTagId(channelModel))
        getTagRequestParam(channelModel)?.run {
            put(first, second)
        }
    }

    fun getRcmTagId(channelModel: IChannelModel): String {
        val linkedChannel = ChannelPageHelper.getLinkedChannel(ChannelPageHelper.getPage(channelModel))
        // When the page's linked channel is a 724 child, its entityId becomes the tag id;
        // otherwise the selected filter is used.
        return if (linkedChannel.isChannel724Child()) {
            linkedChannel.entityId
        } else {
            getSelectedFilter()
        }
    }
}

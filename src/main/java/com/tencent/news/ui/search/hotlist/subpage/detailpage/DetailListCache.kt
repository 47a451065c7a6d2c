/*
 * Reuses the search-hot detail list cache unchanged, except that the list API path points at
 * gw/event/list.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import com.tencent.news.list.protocol.IChannelModel

@Deprecated("待清理")
class DetailListCache(channelModel: IChannelModel, channelKey: String, legacyChannelKey: String) :
        SearchHotDetailListCache(channelModel, channelKey, legacyChannelKey) {
    override fun getApiName(): String {
        return "gw/event/list"
    }
}

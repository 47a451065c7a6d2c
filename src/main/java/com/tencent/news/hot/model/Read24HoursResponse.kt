/*
 * Holds a 24-hours list response. On top of the load-more items, it carries channel tabs, exposed
 * through tabList as IChannelInfo, and a map from channel id to share info. Both stay null when
 * absent.
 */
package com.tencent.news.hot.model

import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.ShareDoc
import com.tencent.news.qnchannel.model.ChannelInfo

class Read24HoursResponse : ItemsByLoadMore() {

    companion object {
        private const val serialVersionUID = 3150857639881434684L
    }

    private var tabs: List<ChannelInfo>? = null

    private var shareDocs: Map<String, ShareDoc.Info>? = null

    override val tabList: List<IChannelInfo>?
        get() = tabs

    fun getChannelIdToShareDoc(): Map<String, ShareDoc.Info>? {
        return shareDocs
    }
}

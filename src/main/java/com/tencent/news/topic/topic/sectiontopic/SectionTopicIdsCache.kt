/*
 * Builds list requests for one paragraph topic section from a fixed array of ids. On construction
 * it reads the ids and tab id from the channel's top item extras and adds every id to keyList. The
 * first page request sends the first slice of those ids joined with commas, and joinSectionIds
 * also sets startIndex, endIndex and cursor so later pages carry on after that slice.
 */
package com.tencent.news.topic.topic.sectiontopic

import androidx.annotation.VisibleForTesting
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.cache.item.NewsItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * 段落话题, 按 ids 加载的 列表数据
 *
 */
class SectionTopicIdsCache(iChannelModel: IChannelModel?, key: String?, pageKey: String?) :
    NewsItemCache(iChannelModel, key, pageKey) {

    var tabId: String = ""
    var  sectionIds: Array<Id>? = null
    var  pageSize2: Int = 9

    init {
        channelTopItem?.let {

            sectionIds = it.getExtraDataParcel("topic_section_ids") as? Array<Id>
            tabId = it.getExtraDataParcel("topic_section_tab_id") as String
            collectSectionIds()
        }

    }

    /**
     *  实现父类的 创建
     *
     */
    override fun buildFirstPageRequest(): RequestBehavior? {

        return NewsListRequestFactory.createTypedRequest(
            channelTopItem, legacyChannelKey,
            joinSectionIds(),
            "1",
            null, "",tabId
        )
    }

    override fun buildPageRequest(ids: String?, timestampType: String?): RequestBehavior? {
        return NewsListRequestFactory.createTypedRequest(
            channelTopItem, legacyChannelKey,
            ids,
            "1",
            timestampType, "",tabId
        )
    }



    /**
     *  拼接 ids
     */
    @VisibleForTesting
    fun joinSectionIds():String {
        var ids = ""
        if(sectionIds!= null){
            var sb = StringBuilder()
            var startIndex = 0
            // The slice holds pageSize2 + 1 ids. With pageSize2 = 9 and 25 ids, endIndex is 10 and
            // ids 0 to 9 are sent; with 4 ids it is clamped to 4.
            var endIndex = startIndex+pageSize2+1
            if(sectionIds!!.size<= endIndex){
                endIndex = sectionIds!!.size
            }

            for (i in startIndex until endIndex) {
                val id = sectionIds!!.get(i)
                // A null Id element appends the text "null".
                sb.append(id?.id)
                if (i < endIndex-1) {
                    sb.append(",")
                }
            }
            ids = sb.toString()
            this.startIndex = startIndex
            this.endIndex = endIndex
            this.cursor = endIndex
        }
        return ids
    }

    fun collectSectionIds() {
        sectionIds?.forEach { id ->
            keyList.add(id?.id)
        }
    }


}

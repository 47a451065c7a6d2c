/*
 * Loads a topic's mixed list and splices section header and footer items into it. A first page
 * response parsed as SectionTopicRefreshData is stored and indexed into sections and
 * idMapsBySection before the parent parses it. Afterwards the loaded list gets fake header and
 * footer items placed by matching item ids against those sections. Later pages ask for items older
 * than lastTimestamp, and hasMore, which isLoading returns, comes from the last section's type or
 * the weibo response's next flag.
 */
package com.tencent.news.topic.topic.sectiontopic

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.api.TopicApi
import com.tencent.news.cache.item.NewsItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.IdsAndItems
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.topic.topic.sectiontopic.pojo.SectionTopicRefreshData
import com.tencent.news.ui.topic.weibo.model.Response4GetWeiBoList
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * 段落话题, 按 ids 加载的 混排列表数据
 *
 */
class SectionTopicMixedCache(iChannelModel: IChannelModel, key: String?, pageKey: String?) :
    NewsItemCache(iChannelModel, key, pageKey) {

    var apiName: String =  "getTopicMixedList"
    /**
     * Set by buildSectionIndex and handleLoadedData. It is also what isLoading reports.
     */
    var hasMore = false

    /**
     * The timestamp of the last loaded item, sent by buildPageRequest as the point to continue
     * from.
     */
    var lastTimestamp: String = ""
    var separator = "_"
    var topic: TopicItem? = null
    var articleItem: Item? = null

    var refreshData: SectionTopicRefreshData? = null
    var sections = ArrayList<IdsAndItems>()

    /**
     * key 根据段落的名称 生成
     * id value 根据 news list的list
     */
    var idMapsBySection = HashMap<String, HashMap<String, Id>>()


    init {
        topic = iChannelModel.getTopicItem()
        articleItem = iChannelModel.getDetailItem()
    }



    override fun isLoading(): Boolean {
        return hasMore
    }

    override fun parseResponse(
        request: RequestBehavior?,
        data: Any,
        outNotifyList: List<Item>?,
        outCacheList: List<Item>?
    ): Int {
        // The refresh data must be indexed first, because handleLoadedData below needs the
        // sections to place headers.
        applyRefreshResponse(request, data)

        val ret = super.parseResponse(request, data, outNotifyList, outCacheList)

        handleLoadedData(outNotifyList, data)
        return ret
    }

    override fun buildFirstPageRequest(): RequestBehavior {
        return NewsListRequestFactory.createRequest<Any>(
            apiName,
            channelModel.newsChannel,
            articleItem,
            "second_timeline",
            channelModel.channelKey
        ).addUrlParams("tpid", channelModel.channelPageKey)
            .addUrlParams("tabId", channelModel.channelKey)
            .addBodyParams("topicId", channelModel.channelPageKey)
            .addUrlParams("chlid", channelModel.newsChannel)
            .responseOnMain(true)
            .jsonParser { parseRefreshData(this, it) }

    }

    /**
     * Both parameters are ignored; paging relies on lastTimestamp and itemLimit instead.
     */
    override fun buildPageRequest(timestampType: String?, latestTimestamp: String?): RequestBehavior {
        return TopicApi.buildTopicWeiboListMore(
            channelModel.channelPageKey,
            itemLimit.toString(),
            lastTimestamp,
            "", "topic_square", channelModel.channelKey, articleItem, ""
        )
    }


    /**
     * 重新构建全部的头部位置，插入段落头部及脚部 相关item
     * 根据 news 的id到段落的id中查询，如果有则作为段落的开始
     * 段落头部 与上一条数据的段落标识相同，则跳过
     *
     */
    fun insertSectionHeaders(newslist: ArrayList<Item>?) {
        // The section pointer only moves forward, so items are expected in section order. For
        // example, with news [a,b,c,d], section 0 holding {a,b} and section 1 holding {c,d},
        // headers are queued at 0 and 2.
        if (sections.size == 0 || newslist == null) {
            return
        }
        val newsSize = newslist.size
        var sectionStartIndex = 0
        var currentSection = sections[sectionStartIndex].section
        var currentSectionName = sections[sectionStartIndex].name
        var currentSectionKey: String? =
            buildSectionKey(currentSection!!, currentSectionName!!, sectionStartIndex, false)

        val insertIndexes = ArrayList<Item>()
        var currentSectionItems = idMapsBySection[currentSectionKey]
        val endIndex = sections.size - 1

        //上一次的section
        var prevSection: String? = ""
        for (i in 0 until newsSize) {
            val item: Item = newslist[i]
            val id = item.id
            if (StringUtil.isEmpty(id)) {
                continue
            }

            // The pointer advances until the current section contains the id or the last section
            // is reached. An id found in no section therefore leaves the pointer on the last
            // section.
            while (true) {
                if (currentSectionItems != null && currentSectionItems.containsKey(
                        id
                    ) || endIndex <= sectionStartIndex
                ) {
                    break
                }
                sectionStartIndex++
                currentSection = sections[sectionStartIndex].section
                currentSectionName = sections[sectionStartIndex].name
                currentSectionKey =
                    buildSectionKey(currentSection, currentSectionName, sectionStartIndex, false)
                currentSectionItems = idMapsBySection[currentSectionKey]
            }

            // Compared with prevSection, a section gets only one header, at its first matching
            // item.
            if (currentSectionItems != null && currentSectionItems.containsKey(id) && currentSectionKey != prevSection) {
                addSectionItems(
                    currentSection,
                    sectionStartIndex,
                    i,
                    insertIndexes,
                    currentSectionItems
                )
                prevSection = currentSectionKey
            }
        }
        insertAtIndexes(insertIndexes, newslist)


    }

    public fun addSectionItems(currentSection: String?, sectionIndex: Int, currentIndex: Int,
        insertIndexes: ArrayList<Item>, currentSectionItems: HashMap<String, Id>?) {
        if (StringUtil.isEmpty(currentSection)) {
            return
        }
        val currentSectionValue: IdsAndItems? = sections[sectionIndex]
        val ids = currentSectionValue!!.ids ?: arrayOf<Id>()

        // The header goes at the item's list position; 91 marks a header and 90 a footer in
        // buildSectionItem.
        insertIndexes.add(buildSectionItem(currentSectionValue, false, 91, currentIndex, ids))

        // The last section never gets a footer. Other sections get one only when they list more
        // ids than they have loaded newslist items, and it is placed after that many items.
        if (sectionIndex != sections.size - 1) {
            currentSectionValue.newslist = currentSectionValue.newslist ?: arrayOf()
            if (currentSectionItems!!.size > currentSectionValue.newslist!!.size) {
                insertIndexes.add(buildSectionItem(currentSectionValue, true, 90, currentIndex + currentSectionValue.newslist!!.size, ids))
            }
        }
    }

    fun buildSectionItem(currentSectionItem: IdsAndItems, footer: Boolean, moduleType: Int, currentIndex: Int, ids:Array<Id>): Item {
        val sectionItem = Item()
        // The item id uses the list position, not the section index, so it differs from the
        // idMapsBySection key.
        val key = buildSectionKey(currentSectionItem.section, currentSectionItem.name, currentIndex, footer)
        sectionItem.setId(key)
        if (footer) {
            sectionItem.setTitle(
                if (currentSectionItem.wording == null || currentSectionItem.wording.isEmpty()) "更多热门观点" else currentSectionItem.wording
            )
        } else {
            sectionItem.setTitle(currentSectionItem.section)
        }

        sectionItem.setTop_sep_line_type(currentSectionItem.top_sep_line_type)
        sectionItem.setBottom_sep_line_type(currentSectionItem.bottom_sep_line_type)
        sectionItem.setIndexPosition(currentIndex)
        sectionItem.setArticletype(articleItem?.getArticletype() ?: "")
        sectionItem.setModuleItemType(moduleType)
        sectionItem.setLocalFakeItem(true)
        sectionItem.setTopic(topic)
        // These extras carry the same keys SectionTopicIdsCache reads on init, so the opened
        // section can load its own ids and tab.
        sectionItem.putExtraDataParcel("topic_section_ids", ids)
        sectionItem.putExtraDataParcel( "topic_section_tab_id", channelModel.channelKey)
        sectionItem.putExtraDataParcel( "topic_section_id", currentSectionItem.name)
        sectionItem.putExtraDataParcel(
            "com.tencent_news_detail_chlid",
            getNewsChannelId()
        )
        sectionItem.putExtraDataParcel( "article_id", articleItem?.id)
        if (!TextUtils.isEmpty(currentSectionItem.getSectionIcon())) {
            sectionItem.setThumbnails(arrayOf(currentSectionItem.getSectionIcon()))
        }

        return sectionItem
    }

    @VisibleForTesting
    fun applyRefreshResponse(request: RequestBehavior?, data: Any) {
        if (request == null) return
        // Only a first page response replaces refreshData and rebuilds the index. Later pages
        // reuse the sections from the last refresh.
        if (isFirstPageRequest(request) && data is SectionTopicRefreshData) {
            this.refreshData = data //每次刷新数据保存为最后的一次数据
            buildSectionIndex()
        }
    }

    @VisibleForTesting
    fun handleLoadedData(outNotifyList: List<Item>?, data: Any) {
        // The timestamp is taken before headers are inserted, so it comes from a real item.
        lastTimestamp = lastTimestampOf(outNotifyList)
        if (outNotifyList is ArrayList<*> && outNotifyList.isNotEmpty()) {
            insertSectionHeaders(outNotifyList as ArrayList<Item>?)
        }
        if (data is Response4GetWeiBoList) {
            val next = data.next
            // A missing next value counts as more data.
            hasMore = "0" != next
        }
    }
    fun buildSectionIndex() {
        if (refreshData == null) {
            return
        }
        idMapsBySection.clear()
        sections.clear()
        var index = 0
        val size = refreshData!!.idlist.size
        var i = 0
        // Entries with empty ids are skipped without using up an index, so index stays equal to
        // the entry's position in sections.
        while (i < size) {
            val newsListArray = CollectionUtils.getArrayOrNull(refreshData!!.idlist, i)
            if (newsListArray != null) {
                val ids = newsListArray.ids
                if (!CollectionUtils.isEmptyArray(ids)) {
                    sections.add(newsListArray)
                    val key = buildSectionKey(newsListArray.section, newsListArray.name, index, false)
                    val newsIds = HashMap<String, Id>()
                    ids?.let {
                        putIdsIntoMap(it, newsIds)
                    }

                    idMapsBySection[key] = newsIds
                    index++

                    if (i == size - 1) {
                        //如果最后一段的type为1，可以加载更多
                        if ("1" == newsListArray.type) {
                            hasMore = true
                        }
                    }
                }
            }
            i++
        }
    }

    fun putIdsIntoMap(ids: Array<Id>, map: HashMap<String, Id>) {
        if (CollectionUtils.isEmptyArray(ids)) {
            return
        }
        for (id in ids) {
            // A duplicate id keeps the last Id object.
            map[id.id] = id
        }
    }

    fun buildSectionKey(section: String?, name: String?, index: Int, footer: Boolean): String {
        val section = if (null == section) "" else section
        // The hash of a null section is that of "", which is 0. A key looks like
        // search_hot_detail_sec_head_0_name_2, and a null name appears as "null".
        val key = (if (footer)"search_hot_detail_sec_foot_" else "search_hot_detail_sec_head_") + section.hashCode()
        return "$key${separator}${name}${separator}${index}"
    }

    fun lastTimestampOf(newslist: List<Item>?): String {
        if (!newslist.isNullOrEmpty()) {
            (newslist[newslist.size - 1] as BaseItem?)?.getTimestamp()?.let {
                return  it
            }
        }
        return ""
    }

    /**
     * 索引插入的时候，从后面的开始插，这样就不用重新计算索引
     */
    fun insertAtIndexes(insertIndexes: ArrayList<Item>, newslist: ArrayList<Item>) {
        if (CollectionUtils.isEmpty(insertIndexes)) {
            return
        }
        // Inserting from the end keeps earlier positions valid. Queued at 0 and 2 for [a,b,c,d],
        // the insert at 2 gives [a,b,H1,c,d], then the insert at 0 gives [H0,a,b,H1,c,d].
        for (i in insertIndexes.indices.reversed()) {
            val item = insertIndexes[i]
            newslist.add(item.getIndexPosition(), item)
        }
    }


    /**
     * This list keeps no timeline cache.
     */
    override fun isTimelineCacheEnabled(): Boolean {
        return false
    }

    /**
     * Loaded data is not persisted.
     */
    override fun needsPersist(): Boolean {
        return false
    }


    companion object {

        /**
         * Used as the first page's jsonParser so that the response arrives as
         * SectionTopicRefreshData, which applyRefreshResponse then recognises.
         */
        private fun parseRefreshData(c: SectionTopicMixedCache, json: String): ItemsByRefresh? {
            return ItemsProcessor.parseRefreshAs(
                json,
                c.channelModel.getNewsChannel(),
                SectionTopicRefreshData::class.java
            )
        }
    }
}

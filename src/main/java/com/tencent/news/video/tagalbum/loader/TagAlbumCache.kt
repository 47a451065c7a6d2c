/*
 * Caches a tag album's video list on top of the tag feed cache, so that each parsed response also
 * copies tag info and the playing marker from the item that opened the page, writes album index
 * text and posts the first item's index event. parseResponse runs the base parse, then
 * applyPicShowType, then reportVideoPositions, and last records the first and last ids, which
 * getLastArticleId hands back as paging cursors. When queryState is 0, replacement, insertion and
 * hasMore skip the base logic.
 */
package com.tencent.news.video.tagalbum.loader

import android.content.Intent
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.IBaseItemUpdater
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.qnchannel.api.getNewsId
import com.tencent.news.qnchannel.api.ChannelPageHelper.getPage
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.cache.TagFeedListCache
import com.tencent.news.video.event.VideoEventPair
import com.tencent.renews.network.base.command.RequestBehavior

class TagAlbumCache(channelModel: IChannelModel, listConfigKey: String, channel: String) : TagFeedListCache(channelModel, listConfigKey, channel) {
    /**
     * Set at the end of each parseResponse, and empty when the new list is null or empty.
     */
    var firstId: String = ""
    var lastId: String = ""

    override fun parseResponse(
        requestBehavior: RequestBehavior?, data: Any?,
        originList: List<Item>?, oldList: List<Item>?
    ): Int {
        val result = super.parseResponse(requestBehavior, data, originList, oldList)
        // The same list object goes to both helpers, so a row that applyPicShowType puts at its
        // head is the one read into firstId.
        var tempPosList = originList as? MutableList<Item>

        // 控制切换的item显示的图标类型
        applyPicShowType(data, tempPosList, oldList as? MutableList<Item>)
        // 上报视频位置
        reportVideoPositions(data, tempPosList, oldList)
        // Must run after applyPicShowType, because a cloned source item added at index 0 becomes
        // firstId.
        firstId = tempPosList?.firstOrNull()?.id ?: ""
        lastId = tempPosList?.lastOrNull()?.id ?: ""
        return result
    }

    override fun replaceExistingItem(item: Item): Boolean {
        // For queryState 0, any cached copy with the same id (and the focusNewsId copy for
        // specials) is removed, then the item is put at the top.
        if (queryState == 0) {
            removeItem(null, item.id)
            if (item.isSpecial || item.isVideoSpecial) removeItem(null, item.focusNewsId)
            insertItems(listOf(item), null, 0)
            return true
        } else {
            return super.replaceExistingItem(item)
        }
    }

    override fun insertItems(list: List<Item>?, targetItem: Item?, refItemIndex: Int) {
        if (queryState == 0) {
            if (list != null) {
                // The base class gets a copy of the list, not the caller's list.
                var flag = list.toList()
                super.insertItems(flag, targetItem, refItemIndex)
            }
        } else {
            super.insertItems(list, targetItem, refItemIndex)
        }
    }

    override fun updateHasMore(dataProvider: IListRefreshDataProvider?) {
        if (queryState == 0) {
            // A null provider returns early and leaves hasMore unchanged.
            hasMore = dataProvider?.hasMore() ?: return
        } else {
            super.updateHasMore(dataProvider)
        }
    }

    /**
     * insertPosition 0 gives firstId, 1 gives lastId, and any other value gives fromItemId.
     */
    override fun getLastArticleId(insertPosition: Int): String {
        return when (insertPosition) {
            0 -> firstId
            1 -> lastId
            else -> fromItemId
        }
    }

    override fun getDefaultPage(): Int = 90
    override fun isPreloadQuery(queryType: Int): Boolean {
        // Only queryType 2 counts as a preload query.
        return queryType == 2
    }

    override fun getUnreadListKey(): String {
        return "news_feed/collection_tag_bottom"
    }

    val fromItemId: String
        get() {
            // Reads the source Item from the page's Intent extra, and falls back to the channel's
            // news id when that item or its id is blank or missing, and then to an empty string.
            val fromItem = getPage(getChannelModel())?.getExtraData("key_extra_data")
                ?.let { it as? Intent }
                ?.getSerializableExtra("key_from_item")
                    as? Item
            return fromItem?.id?.takeIf { it.isNotBlank() } ?: getChannelModel()?.getNewsId() ?: ""
        }

    /**
     * 控制切换的item显示的图标类型
     *
     * @param data         json 数据
     * @param originList    item列表
     * @param oldList 新的item列表
     */
    fun applyPicShowType(data: Any?, originList: MutableList<Item>?, oldList: MutableList<Item>?) {
        val newPicShowType = getPage(getChannelModel())?.getExtraData("key_extra_data")
            ?.let { it as? Intent }
            ?.getIntExtra("key_alter_picshowtype", -1) ?: -1
        // -1 means the Intent carried no icon type, so lists are left untouched.
        if (newPicShowType != -1) {
            val fromItem = getPage(getChannelModel())?.getExtraData("key_extra_data")
                ?.let { it as? Intent }?.getSerializableExtra("key_from_item")
                    as? Item ?: return
            // 同步原文章tag信息
            originList?.forEach { it.relate_taginfos = fromItem.relate_taginfos }
            oldList?.forEach { it.relate_taginfos = fromItem.relate_taginfos }
            // 处理专辑第一条视频的图标替换
            if (queryState == 2) {
                oldList?.find { it.id == fromItem.id }
                    ?.run { putExtraData("key_is_playing", true) }
                    ?: run {
                        with(fromItem.clone()) {
                            putExtraData("key_is_playing", true)
                            (this as IBaseItemUpdater).setPicShowType(newPicShowType)
                            isNewData = true
                            relate_taginfos = fromItem.relate_taginfos
                            // The clone goes into the cache and at index 0 of both lists, so later
                            // loops and firstId see it.
                            insertItems(listOf(this), null, 0)
                            oldList?.add(0, this)
                            originList?.add(0, this)
                        }
                    }
            }
        }
    }

    /**
     * 上报视频位置
     *
     * @param data         json 数据
     * @param originList    item列表
     * @param oldList 新的item列表
     */
    fun reportVideoPositions(data: Any?, originList: List<Item>?, oldList: List<Item>?) {
        (data as? ItemsByLoadMore)?.let {
            val videoCount = it.videoCount
            // Each item's index text comes from its article_pos and the response's videoCount.
            oldList?.forEach { article ->
                ItemClassifier.setAlbumIndexText(article, article.article_pos, videoCount)
            }
            postTagEvent(originList)
        }
    }

    fun postTagEvent(posList: List<Item>?) {
        // Publishes only for queryState 2, and only when the first item has a non-blank id and
        // non-blank album index info.
        if (queryState != 2) return
        posList?.firstOrNull()?.let {
            val id = it.id ?: ""
            val albumIndexInfo = ItemClassifier.getVideoAlbumIndexInfo(it) ?: ""
            if (id.isNotBlank() && albumIndexInfo.isNotBlank()) {
                RxBus.getDefault().publish(
                    VideoEventPair(
                        albumIndexInfo,
                        id
                    )
                )
            }
        }
    }
}

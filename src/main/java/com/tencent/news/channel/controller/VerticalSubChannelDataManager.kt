/*
 * Keeps in-memory state for each parent channel key: the full list of sub-channel items, the
 * displayed (selected) items and their keys. The selected keys are also saved through
 * SpVerticalSubChannel. filterChannels builds the display state from the selected keys, and
 * saveChannels replaces it from an edited list and saves it. hasChannel and getChannelJson answer
 * from that display state.
 */
package com.tencent.news.channel.controller

import com.tencent.news.channel.storage.SpVerticalSubChannel
import com.tencent.news.channel.utils.sortChannelsByKeys
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper
import com.tencent.news.utils.GsonUtils

class VerticalSubChannelDataManager {
    private val channelItems = LinkedHashMap<String, List<ChannelItem>>()
    private val displayItems = LinkedHashMap<String, List<ChannelItem>>()
    private val channelKeys = LinkedHashMap<String, List<String>>()
    /**
     * Marks the parents whose keys have already been read from storage, so only the first
     * getChannelKeys call for each parent reads them.
     */
    private val loadedFlags = HashMap<String, Boolean>()

    fun getChannelItems(parentKey: String): List<ChannelItem>? {
        return channelItems[parentKey]
    }

    fun getDisplayItems(parentKey: String): List<ChannelItem>? {
        return displayItems[parentKey]
    }

    fun getChannelKeys(parentKey: String): List<String>? {
        // The first call returns the stored keys but does not put them into channelKeys. Until
        // filterChannels or saveChannels runs, a later call returns null.
        if (loadedFlags[parentKey] != true) {
            loadedFlags[parentKey] = true
            return SpVerticalSubChannel.getSelectedChannels(parentKey)
        }
        return channelKeys[parentKey]
    }

    fun hasChannel(parentKey: String, channelKey: String): Boolean {
        // Only displayed items count, so a parent with no display state gives false.
        displayItems[parentKey]?.forEach { item ->
            if (channelKey == item.getChannelKey()) {
                return true
            }
        }
        return false
    }

    fun getChannelJson(parentKey: String): String {
        // 拼接频道参数
        val dataList = ArrayList<Map<String, Any?>>()
        getDisplayItems(parentKey)?.forEach { channelItem ->
            val extraData = channelItem.getExtraData()
            if (extraData is IChannelModel) {
                dataList.add(ChannelPageHelper.toChannelParams(extraData))
            }
        }
        // An empty string, not "[]", means that no displayed item carries an IChannelModel.
        return if (dataList.isEmpty()) {
            ""
        } else {
            GsonUtils.toJson(dataList)
        }
    }

    /**
     * Replaces only the full item list; display items and keys are left unchanged. A null mapping
     * result stores an empty list.
     */
    fun setChannels(parentKey: String, channelModels: List<IChannelModel>) {
        val channelItems = ArrayList<ChannelItem>()
        channelItems.addAll(ChannelBarItemMapper.toChannelBarItems(channelModels) ?: emptyList())
        this.channelItems[parentKey] = channelItems
    }

    /**
     * Returns every model in sorted order, but only models whose key is selected become display
     * items. For example, keys [a] with models a and b returns both and displays only a. If the
     * keys are null, nothing is selected.
     */
    fun filterChannels(parentKey: String, channelModels: List<IChannelModel>): List<IChannelModel> {
        val keys = getChannelKeys(parentKey)
        val channels = sortChannelsByKeys(keys, channelModels)
        val selectedChannels = ArrayList<IChannelModel>()
        channels.forEach { channelModel ->
            if (keys?.contains(channelModel.getChannelKey()) == true) {
                selectedChannels.add(channelModel)
            }
        }
        val channelItems = ArrayList<ChannelItem>()
        channelItems.addAll(ChannelBarItemMapper.toChannelBarItems(selectedChannels) ?: emptyList())
        displayItems[parentKey] = channelItems
        // The keys are taken again from the mapped items, so a saved key with no matching model
        // drops out. The result is never null; with no items it is an empty list.
        channelKeys[parentKey] = displayItems[parentKey]?.map { it.getChannelKey() }
            .let { keys ->
                if (keys.isNullOrEmpty()) {
                    ArrayList()
                } else {
                    keys
                }
            }
        return channels
    }

    fun saveChannels(parentKey: String, channelItemList: List<ChannelItem>) {
        // The list is copied so that later changes by the caller do not alter the stored display
        // state. The keys are then saved in list order.
        val displayItemList = ArrayList<ChannelItem>()
        displayItemList.addAll(channelItemList)
        displayItems[parentKey] = displayItemList
        val keys = ArrayList(channelItemList.map { it.getChannelKey() })
        channelKeys[parentKey] = keys
        SpVerticalSubChannel.saveSelectedChannels(parentKey, keys)
    }

    companion object {
        /**
         * A single shared instance is created on first use, under a lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VerticalSubChannelDataManager() }
    }
}

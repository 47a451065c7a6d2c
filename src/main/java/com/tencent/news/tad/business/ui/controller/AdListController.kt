package com.tencent.news.tad.business.ui.controller

import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.model.pojo.Item

interface AdListController {
    /**
     * Requests the ads for the page item in the channel; callback runs once they have loaded.
     */
    fun loadAd(item: Item, adItem: Item?, channel: String, callback: () -> Unit)
    /**
     * Called with the adapter and the items just loaded, so ads can be placed into the list.
     */
    fun onDataLoaded(adapter: ListDebugAdapter, items: List<Item>)
    /**
     * adItem may be null; callback is the hook to run after the click is handled.
     */
    fun onAdClick(item: Item, adItem: Item?, actionSrc: String, callback: () -> Unit)
}

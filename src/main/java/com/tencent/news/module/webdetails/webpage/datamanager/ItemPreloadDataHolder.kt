/*
 * Bundles a news item with its channel name and list position, all mutable.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.model.pojo.Item

data class ItemPreloadDataHolder(@JvmField var item: Item, @JvmField var channel: String, @JvmField var position: Int)

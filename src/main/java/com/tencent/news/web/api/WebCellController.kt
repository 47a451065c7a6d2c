/*
 * Drives a web cell. It exposes the cell's view, loads or reloads pages, binds an item with URL
 * and type, registers a WebCellCallback, and toggles pull refresh and back handling.
 */
package com.tencent.news.web.api

import android.view.View
import com.tencent.news.model.pojo.Item

interface WebCellController {
    fun getView4(): View
    fun loadPage(url: String, name: String)
    fun reload()
    fun setItemData(item: Item, url: String, type: Int)
    fun setCellCallback(callback: WebCellCallback)
    fun setPullRefreshEnabled(enabled: Boolean)
    fun setBackEnabled(enabled: Boolean)
}

/*
 * Factory marked @Api that creates a WebCellController for a context and type, and builds an Item
 * from a URL and type.
 */
package com.tencent.news.web.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WebCellFactory {
    fun createWebCell(context: Context, type: Int): WebCellController
    fun getItem(url: String, type: Int): Item
}

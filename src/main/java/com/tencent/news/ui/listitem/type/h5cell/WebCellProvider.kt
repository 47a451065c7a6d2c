/*
 * Singleton WebCellFactory service that builds Items and views for H5 cells. In both getItem and
 * createWebCell a type code of 1 selects the channel variant, and any other value selects the list
 * variant. The channel Item is built on top of the list Item, so every field set in
 * buildListWebItem carries over unless it is overwritten.
 */
package com.tencent.news.ui.listitem.type.h5cell

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.web.WebCellUrlParams
import com.tencent.news.web.api.WebCellController
import com.tencent.news.web.api.WebCellFactory

@Service(service = WebCellFactory::class, singleton = true)
class WebCellProvider: WebCellFactory {
    override fun getItem(url: String, cellType: Int): Item {
        return if (cellType == 1) {
            buildChannelWebItem(url)
        } else {
            buildListWebItem(url)
        }
    }

    override fun createWebCell(context: Context, showType: Int): WebCellController {
        return if (showType == 1) {
            H5CellChannelView(context)
        } else {
            H5Cell(context)
        }
    }

    fun buildListWebItem(url: String): Item {
        val listWebItem = Item()
        listWebItem.setId("ListWebCell")
        listWebItem.title = "ListWebCell"
        listWebItem.articletype = "225"
        listWebItem.picShowType = 108
        listWebItem.disableDelete = 1
        listWebItem.forceNotCached = "1"
        listWebItem.htmlUrl = url
        // The show type is read from the url by WebCellUrlParams, with 1 passed as the second
        // argument.
        listWebItem.h5CellShowType = WebCellUrlParams.getShowType(url, 1)
        return listWebItem
    }

    fun buildChannelWebItem(url: String): Item {
        val channelWebItem = buildListWebItem(url)
        channelWebItem.setId("ChannelWebCell")
        channelWebItem.title = "ChannelWebCell"
        // Besides id and title, the channel variant only adds the local-fake flag and
        // h5CellForChannel. It keeps the list item's articletype, picShowType, htmlUrl and show
        // type.
        channelWebItem.setLocalFakeItem(true)
        channelWebItem.h5CellForChannel = 1
        return channelWebItem
    }

}

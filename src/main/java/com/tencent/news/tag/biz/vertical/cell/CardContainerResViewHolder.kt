/*
 * Shows a card whose child items are drawn into a child container. A list provider set up during
 * construction collects Items through fillItems and wraps each one in a list holder. By default,
 * fillItems adds the block module of the bound VerticalTagNewsItem. onBindContent passes the same
 * data to bindCardData, which subclasses can fill.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.ViewGroup
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.AbsVideoListViewHolder
import com.tencent.news.newslist.viewholder.ListItemProvider
import com.tencent.news.res.R
import com.tencent.news.ui.listitem.ListModuleHelper

open class CardContainerResViewHolder(view: View) : AbsVideoListViewHolder<NewsListItem>(view) {

    private val childContainer: ViewGroup by lazy {
        view.findViewById(R.id.childContainer)
    }

    init {
        setListProvider(object : ListItemProvider {
            override fun buildListItems(item: Item?): MutableList<ListItemHolder> {
                val newsList = arrayListOf<Item>()
                fillItems(newsList)

                // The result list is presized to the item count and keeps the order that fillItems
                // produced.
                return ArrayList<ListItemHolder>(newsList.size).also {
                    newsList.forEach { item ->
                        it.add(GlobalDataHolderCreator.create(item))
                    }
                }
            }
        })
    }

    override fun getContainerView(): ViewGroup {
        return childContainer
    }

    open fun fillItems(list: ArrayList<Item>) {
        ListModuleHelper.addBlockModule(
            list,
            (this.currentData as VerticalTagNewsItem).getItem()
        )
    }

    override fun onBindContent(holder: ListItemHolder) {
        bindCardData(holder as VerticalTagNewsItem)
    }

    override fun allowClick(): Boolean = false

    open fun bindCardData(newsItem: VerticalTagNewsItem?) {

    }

}

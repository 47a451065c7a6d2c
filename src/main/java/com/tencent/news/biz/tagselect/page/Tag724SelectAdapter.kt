/*
 * Builds the tag-select list on NewsListView, taking the channel from the page context and view
 * holders from Tag724SelectAdapterFactory. Every non-null item is wrapped in a TagSelectModule,
 * and a null item goes to the base implementation.
 */
package com.tencent.news.biz.tagselect.page

import com.tencent.news.biz.tagselect.list.TagSelectModule
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class Tag724SelectAdapter(pageContext: Tag724SelectPage.PageContext) : NewsListView(pageContext.channelProvider(), Tag724SelectAdapterFactory(pageContext)) {

    override fun createItemFromCache(type: Int, data: Item?): ListItemHolder {
        return when (data) {
            null -> {
                super.createItemFromCache(type, data)
            }

            else -> {
                TagSelectModule(data)
            }
        }
    }


    override fun createDisplayItem(type: Int, module: IModuleArticles?): ListItemHolder {
        // Display items take the same path as cached items, so a non-null module also becomes a
        // TagSelectModule.
        return createItemFromCache(type, module as Item?)
    }


}

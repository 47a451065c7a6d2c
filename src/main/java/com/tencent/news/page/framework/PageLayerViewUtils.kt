/*
 * Creates the layer views a page model asks for. It reads the page's indexes, looks up a
 * PageViewCreator in PageLayerRegistry for each one, and gathers the views that were created.
 */
@file:JvmName("PageLayerViewUtils")

package com.tencent.news.page.framework

import android.content.Context
import android.view.View
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.ChannelPageHelper

fun createLayerView(context: Context, index: Int): View? {
    // With no creator for the index, the result is null and the caller skips it.
    val creator = invokeSafely(PageLayerRegistry.creators, index)
    return creator?.create(context)
}

/**
 * The returned list keeps the order of the indexes. It is empty when there are no indexes or no
 * index has a creator, so an index list of 1, 5, 2 where 5 has no creator gives two views.
 */
fun createLayerViews(model: IPageModel, context: Context): List<View> {
    val views = ArrayList<View>()
    ChannelPageHelper.getPageIndexes(model)?.forEach {
        createLayerView(context, it.toInt())?.let {
            views.add(it)
        }
    }
    return views
}

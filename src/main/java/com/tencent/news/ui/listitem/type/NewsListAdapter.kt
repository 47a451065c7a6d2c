/*
 * Sets up a news list view with an empty string and a ListItemTypeFactory, attaches an operator
 * handler from the service registry, and wraps each module in a SimpleNewsItemModel.
 * createDisplayItem casts the module to Item and passes it to createItemFromCache. bindData casts
 * the raw data to ListItemHolder and calls bindItemData, which only calls the superclass. Each
 * member hands its call to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.OperatorHandlerProvider

class NewsListAdapter : NewsListView("", ListItemTypeFactory()) {
    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(20847, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this)
        } else {
            // The result of Services.instance() is discarded. If no OperatorHandlerProvider is
            // returned, setHandler receives null.
            Services.instance()
            val spi = Services.get(OperatorHandlerProvider::class.java)
            setHandler(spi?.getOperatorHandler(context, channel))
        }
    }

    override fun bindItemData(holder: RecyclerViewHolderEx?, itemHolder: ListItemHolder?, i: Int) {
        val patchRedirect = PatchRedirectCenter.getRedirector(20847, 2.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), *arrayOf<Any?>(this, holder, itemHolder, Integer.valueOf(i)))
            return
        }
        super.bindItemData(holder, itemHolder, i)
    }

    override fun bindData(holder: RecyclerViewHolderEx?, data: Any?, i: Int) {
        val patchRedirect = PatchRedirectCenter.getRedirector(20847, 4.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), *arrayOf<Any?>(this, holder, data, Integer.valueOf(i)))
            return
        }
        // Null data passes the nullable cast, while data of another type throws
        // ClassCastException.
        bindItemData(holder, data as ListItemHolder?, i)
    }

    override fun createDisplayItem(i: Int, module: IModuleArticles?): ListItemHolder? {
        val patchRedirect = PatchRedirectCenter.getRedirector(20847, 5.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(5.toShort(), this, i, module) as ListItemHolder?
        } else createItemFromCache(i, module as Item?)
    }

    override fun createItemFromCache(i: Int, item: Item?): ListItemHolder {
        val patchRedirect = PatchRedirectCenter.getRedirector(20847, 3.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(3.toShort(), this, i, item) as ListItemHolder
        } else SimpleNewsItemModel(item)
    }
}

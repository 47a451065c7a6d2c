/*
 * Builds row models for the TV category result list on top of NewsListView, using the title from
 * params.titleProvider and TvCategoryListViewHolderFactory for views. Each incoming article is
 * cast to Item and turned into a model. First-page items become TvCategoryListModel and all others
 * become TvCategoryCellModel, and both carry the shared params. Every method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.longvideo.tvcategory.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.longvideo.tvcategory.cell.TvCategoryCellModel
import com.tencent.news.longvideo.tvcategory.cell.TvCategoryListModel
import com.tencent.news.model.pojo.Item

class TvCategoryListAdapter(@JvmField val params: TvCategoryListParams) :
    NewsListView(
        params.titleProvider.invoke(),
        TvCategoryListViewHolderFactory()
    ) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17139, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this,
                params
            )
        }
    }
    /**
     * Routes through createItemFromCache, so both entry points share one model choice; the cast
     * assumes each article is an Item or null.
     */
    override fun createDisplayItem(index: Int, article: IModuleArticles?): ListItemHolder {
        val redirector =
            PatchRedirectCenter.getRedirector(17139, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(
                4.toShort(),
                this,
                Integer.valueOf(index),
                article
            ) as ListItemHolder
        }
        return createItemFromCache(index, article as Item?)
    }
    override fun createItemFromCache(index: Int, item: Item?): ListItemHolder {
        val redirector =
            PatchRedirectCenter.getRedirector(17139, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                this,
                Integer.valueOf(index),
                item
            ) as ListItemHolder
        }
        // A null item falls back to the base NewsListView behaviour instead of building a category
        // model.
        if (item == null) {
            return super.createItemFromCache(index, item)
        }
        // ItemClassifier decides whether this item is the first-page entry, and that choice picks
        // the model and so the row layout.
        return if (ItemClassifier.isTvCategoryFirstPage(item)) {
            TvCategoryListModel(
                item,
                params
            )
        } else {
            TvCategoryCellModel(item, params)
        }
    }

}

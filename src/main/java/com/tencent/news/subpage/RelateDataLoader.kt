/*
 * Loads one article's detail for a related page by building detail parameters from the item and
 * source, then having a repo client try a cache source before a network source. Results go to the
 * listener given at construction.
 */
package com.tencent.news.subpage

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.ui.visitmode.repo.CacheSimpleNewsSource
import com.tencent.news.ui.visitmode.repo.NetworkDetailRepo
import com.tencent.news.ui.visitmode.repo.SimpleNewsRepoClient

class RelateDataLoader(private var contextInfoProvider: RenderRequest, private var callback: PageLoadListener?, private var item: Item, private var source: String) {
    fun fetch() {
        val params = WebDetailParams.Builder()
            .setItem(item)
            .setTitleValue(source)
            .build()

        SimpleNewsRepoClient(params, callback, contextInfoProvider)
            .addFetchSource(CacheSimpleNewsSource())
            .addFetchSource(NetworkDetailRepo())
            .fetchFromNextSource()
    }

}

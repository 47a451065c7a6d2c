/*
 * Adds a column-data hook to the car list presenter. After the base result handling, responses of
 * query type 2 pass their current-page network data to the optional callback.
 */
package com.tencent.news.car.controller

import car.api.model.CarColumnData
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel

class CarColumnListPresenter(view: ListPageView, model: IChannelModel, pageLogic: ListPage, cache: AbsNewItemCache, adapter: ListDebugAdapter, private var columnDataCallback: ((CarColumnData?) -> Unit)?) : CarBaseListPresenter(view, model, pageLogic, cache, adapter) {
    override fun onResult(result: QueryResponse?) {
        super.onResult(result)
        if (result?.queryType == 2) {
            // The safe cast yields null when the page data is not CarColumnData, and the callback
            // is still invoked with that null.
            val remoteData = result.curPageNetData as? CarColumnData
            columnDataCallback?.invoke(remoteData)
        }
    }
}

/*
 * Handles the result of expanding a collapsed section. On success with a widget, its data is
 * appended to the existing list widget, converted to items, and passed through the cache's refresh
 * step and then its query step. Any other outcome reports the error to the cache and finishes the
 * query.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.DataRequest
import com.tencent.news.core.page.model.DataRequestAction
import com.tencent.news.core.page.model.NewsListWidget
import com.tencent.news.model.QnKmmModelCompat

internal class CollapseLoadCallback(
    private val loadMoreAction: DataRequestAction,
    private val loadMoreRequest: DataRequest,
    private val newsListWidget: NewsListWidget,
    private val cache: StructPageNewsCache,
    private val queryType: Int,
) : Function4<Boolean, StructPageWidget?, TNNetworkPair<StructPageWidget>, RequestError?, Unit> {
    override fun invoke(
        success: Boolean,
        widget: StructPageWidget?,
        pair: TNNetworkPair<StructPageWidget>,
        error: RequestError?
    ) {
        // Drops the finished load-more request whenever success is true, even if the widget is
        // null.
        if (success) {
            loadMoreAction.request?.remove(loadMoreRequest)
        }

        if (success && widget != null) {
            val processedWidget = newsListWidget.appendNewWidgetData(widget)
            val items = QnKmmModelCompat.compatItem(processedWidget)

            // The pair returned here supplies both arguments of processQueryResult.
            val dataPair = cache.processRefreshResult(queryType, widget, pair, items, "折叠展开")

            cache.processQueryResult(queryType, dataPair.first, dataPair.second)
        } else {
            cache.reportErrorAndFinish(queryType, error)
        }
    }
}

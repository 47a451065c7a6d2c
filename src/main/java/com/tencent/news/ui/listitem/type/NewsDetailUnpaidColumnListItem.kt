/*
 * Binds the unpaid-column view of a news detail list to the detail item's simple detail data
 * together with this item's listKey.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.NewsDetailColumnUnpaidView
import com.tencent.news.vip.VipResIdsC

class NewsDetailUnpaidColumnListItem(context: Context) : NewsDetailListViewItem(context) {

    private val columnUnpaidView by lazy { container.findViewById<NewsDetailColumnUnpaidView>(ResIds.columnUnpaidView) }

    override fun getLayoutId(): Int = VipResIdsC.vipResIdC_23

    override fun bindDetailItem(item: NewsDetailItem?) {
        // A null item passes null details through to setData.
        columnUnpaidView.setData(listKey, item?.mSimpleNewsDetail)
    }
}

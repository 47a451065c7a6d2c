/*
 * Binds a detail item into a list cell whose root container is a CpVipViewV2, passing the list key
 * and the item straight to its setData.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context

import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.ui.view.CpVipViewV2
import com.tencent.news.vip.VipResIdsC

import kotlin.Lazy

class NewsDetailCpVipCellV2(context: Context) : NewsDetailListViewItem(
    context
) {
    private val cpVipViewLazy: Lazy<CpVipViewV2> = lazy {
        // The cast runs once, on first access, and throws if the layout's root view is not a
        // CpVipViewV2.
        container as CpVipViewV2
    }

    override fun getLayoutId(): Int {
        return VipResIdsC.news_detail_cp_vip_cell_v2
    }

    override fun bindDetailItem(item: NewsDetailItem?) {
        cpVipView.setData(listKey, item)
    }

    val cpVipView: CpVipViewV2
        get() = cpVipViewLazy.value
}

/*
 * Binds a single cp row: the ListItemHolder is cast to SingleCpItem and, only if it is also a
 * CpItem, passed to a lazily found media view, which then reports one exposure.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.news.list.ListResourceIds

/**
 * 单个cp的ViewHolder
 */
class SingleCpViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    /**
     * The lookup runs on first access to mediaView, not when the holder is built.
     */
    private val mediaViewLazy = lazy { view.findViewById<DetailFocusMoreMediaView>(ListResourceIds.mediaView) }

    val mediaView: DetailFocusMoreMediaView by mediaViewLazy

    override fun onBindContent(item: ListItemHolder?) {
        // Any holder other than a SingleCpItem makes this cast throw, while null passes and binds
        // nothing.
        bindData(item as SingleCpItem?);
    }

    fun bindData(item: SingleCpItem?) {
        if (item is CpItem) {
            mediaView.onBindData(item)
            mediaView.reportExposureOnce("em_item_user", true)
        }
    }
}

/*
 * Follows the same binding path as SingleCpViewHolder but for SingleRecommendCpItem, and reports
 * the exposure on the whole row's itemView instead of the media view.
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
class SingleRecommendCpViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private val mediaViewLazy = lazy { view.findViewById<DetailFocusMoreMediaView>(ListResourceIds.mediaView) }

    val mediaView: DetailFocusMoreMediaView by mediaViewLazy

    override fun onBindContent(item: ListItemHolder?) {
        // Any holder other than a SingleRecommendCpItem makes this cast throw, while null binds
        // nothing.
        bindData(item as SingleRecommendCpItem?);
    }

    fun bindData(item: SingleRecommendCpItem?) {
        if (item is CpItem) {
            mediaView.onBindData(item)
            // The exposure is attached to itemView here, not to mediaView.
            itemView.reportExposureOnce("em_item_user", true)
        }
    }
}

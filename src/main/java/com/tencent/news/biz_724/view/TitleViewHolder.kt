/*
 * Binds a TitleItem to its text view, giving the title at position 0 a different top margin from
 * all later titles.
 */
package com.tencent.news.biz_724.view

import android.view.View
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

/**
 * 标题的 ViewHolder
 *
 */
internal class TitleViewHolder(itemView: View) : BaseViewHolder<TitleItem>(itemView) {
    /**
     * Looked up once, on first use.
     */
    private val titleTv by lazy { itemView.findViewById<TextView>(Biz724IdRes.titleTv) }

    /**
     * Both margin branches set a value, so a recycled holder never keeps the first title's margin.
     */
    override fun onBindContent(titleItem: TitleItem) {
        // 第一个标题使用单独的上边距
        if (titleItem.getPosition() == 0) {
            ViewUtils.setTopMarginFromDimen(titleTv, ResourceIds.firstTitleTopMargin)
        } else {
            ViewUtils.setTopMarginFromDimen(titleTv, ResourceIds.titleTopMargin)
        }

        ViewUtils.setTextValue(titleTv, titleItem.title)
    }

}

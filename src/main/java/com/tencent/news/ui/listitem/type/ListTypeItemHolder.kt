/*
 * Reuses LiveVideoListItemView with the news_list_item_live_video layout, and stays open for
 * subclasses.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.news.list.R
import com.tencent.news.ui.listitem.common.LiveVideoListItemView

open class ListTypeItemHolder(context: Context?) : LiveVideoListItemView(context) {
    override fun getLayoutId(): Int {
        return R.layout.news_list_item_live_video
    }
}

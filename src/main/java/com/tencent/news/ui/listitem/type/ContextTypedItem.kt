/*
 * Reuses all of AudioTimeListViewItem's behavior and only supplies a different layout resource.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.news.list.NewsListResourceIds

class ContextTypedItem(context: Context?) : AudioTimeListViewItem(context) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.contextTypedItemLayout
    }
}

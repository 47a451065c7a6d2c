/*
 * Callback whose hooks default to no view and ignoring the item.
 */
package com.tencent.news.column.ui

import android.view.View
import com.tencent.news.model.pojo.Item

interface ColumnItemCallback {
    fun getItemView(): View? = null

    fun bindItem(item: Item?) {
        // do nothing
    }
}

/*
 * Reuses the thing-module title list adapter with a column item layout, and makes the per-position
 * title styling step do nothing.
 */
package com.tencent.news.tag.biz.column.controller

import android.content.Context

import com.tencent.news.tag.biz.thing.controller.ThingModuleTitleListAdapter
import com.tencent.news.tag.module.TagLayouts

class ColumnTitleListAdapter(context: Context) : ThingModuleTitleListAdapter(context) {
    override fun getLayoutRes(): Int = TagLayouts.columnTitleListItem
    override fun updateTitleStyle(position: Int, singleTitle: ThingModuleTitleListAdapter.SingleTitle) {
        // Titles keep their default style here.
    }
}

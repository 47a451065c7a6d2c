/*
 * Maps an Item to an H5 cell view type through CellViewTypeUtils under the keys "H5Channel" and
 * "H5Cell", and tests whether a view type carries either key. JvmName exposes these functions to
 * Java as WebCellViewTypes.
 */
@file:JvmName("WebCellViewTypes")

package com.tencent.news.module.webdetails

import com.tencent.news.framework.list.CellViewTypeUtils
import com.tencent.news.model.pojo.Item

fun getCellViewType(item: Item): Int {
    // The channel check runs first, so an item that passes both checks gets the H5Channel type; an
    // item that passes neither gets -1.
    return when {
        item.isH5Cell4Channel() -> CellViewTypeUtils.getViewType(item, "H5Channel")
        item.isShowWebCell() -> CellViewTypeUtils.getViewType(item, "H5Cell")
        else -> -1
    }
}

fun isH5CellViewType(viewType: Int): Boolean {
    return CellViewTypeUtils.containsViewType(viewType, "H5Channel") ||
            CellViewTypeUtils.containsViewType(viewType, "H5Cell")
}

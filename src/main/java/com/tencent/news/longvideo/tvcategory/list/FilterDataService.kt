/*
 * Contract for a service that stores filter view data under a string key, returns it, maps
 * selected indexes and can reset its state.
 */
package com.tencent.news.longvideo.tvcategory.list

import com.tencent.news.longvideo.tvcategory.view.FilterViewData

interface FilterDataService {
    fun setFilterData(key: String, data: FilterViewData)
    fun getFilterData(): FilterViewData?

    fun getSelectedIndex(index: Int): Int
    fun reset()
}

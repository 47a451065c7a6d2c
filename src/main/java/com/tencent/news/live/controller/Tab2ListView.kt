/*
 * List view operations the reset pipeline uses: insert an item, scroll to an index, toggle
 * loading.
 */
package com.tencent.news.live.controller

import com.tencent.news.model.pojo.Item

interface Tab2ListView {
    fun insertItem(index: Int, item: Item?)

    fun scrollTo(index: Int, show: Boolean = false, optimize: Boolean = false)

    fun setLoading(loading: Boolean)
}

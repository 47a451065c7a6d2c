/*
 * Routed contract that shows items from a position inside a container view and can refresh, report
 * position and count, or clear.
 */
package com.tencent.news.continueread

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ContinueReadApi {
    fun showItems(position: Int, items: List<Item>, context: Context, container: ViewGroup, barFrom: String?)
    fun refresh()
    fun getPosition(): Int
    fun getItemCount(): Int
    fun clear()
}

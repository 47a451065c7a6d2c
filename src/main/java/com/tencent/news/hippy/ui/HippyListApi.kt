/*
 * Contract for Hippy list cells: whether cells are enabled, creating a view holder per view type,
 * binding an Item to a holder, and sending a named native event with a HippyMap payload.
 */
package com.tencent.news.hippy.ui

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyListApi {

    fun isCellEnabled(): Boolean

    fun createViewHolder(context: Context, viewType: Int): BaseViewHolder<*>

    fun bindItem(holder: BaseViewHolder<*>, item: Item)

    fun sendNativeEvent(name: String, data: HippyMap)
}

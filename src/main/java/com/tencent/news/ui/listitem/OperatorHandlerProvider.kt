/*
 * A routed API that builds a ListItemHost for a context and key, with an optional data callback.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface OperatorHandlerProvider {

    fun getOperatorHandler(
        context: Context,
        key: String,
        getDataCallBack: ((item: Item) -> Unit)? = null
    ): ListItemHost
}

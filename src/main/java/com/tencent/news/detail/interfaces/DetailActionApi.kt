/*
 * Declares a routed API that shows an action dialog for a news item in a channel. The detail may
 * be null, and the callback receives a DetailLifecycleListener and a Boolean.
 */
package com.tencent.news.detail.interfaces

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailActionApi {
    fun showActionDialog(
        context: Context,
        item: Item,
        channel: String,
        simpleNewsDetail: SimpleNewsDetail?,
        callback: (DetailLifecycleListener, Boolean) -> Unit
    )
}

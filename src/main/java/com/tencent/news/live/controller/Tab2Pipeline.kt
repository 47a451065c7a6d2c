/*
 * Stage contract: on entry and on tab changes, a pipeline decides whether and when query results
 * reach their QueryCallback.
 */
package com.tencent.news.live.controller

import android.content.Context
import com.tencent.news.framework.list.mvp.ListDataBuilder

interface Tab2Pipeline {

    fun onEnter()

    fun onTabChanged(context: Context?, tabName: String?, channelId: Int, login: Boolean) {}

    fun onQueryComplete(params: ListDataBuilder, callback: QueryCallback)

    fun cancel() {}
}

/*
 * An @Api callback that reports a selected channel key, possibly null.
 */
package com.tencent.news.mainpage.tab.news.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsSelectionCallback {
    fun onSelected(channelKey: String?)
}

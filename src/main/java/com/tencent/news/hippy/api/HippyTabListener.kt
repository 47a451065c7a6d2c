/*
 * Router API that is told the tab id and its position when a tab is selected.
 */
package com.tencent.news.hippy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyTabListener {

    fun onTabSelected(tabId: String, index: Int)

}

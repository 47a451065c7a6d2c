/*
 * Registered with the router as the HippyStringApi implementation. It treats each key as a page
 * name and returns that page's background.
 */
package com.tencent.news.hippy.list.ui

import com.tencent.news.hippy.ui.HippyStringApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = HippyStringApi::class)
class PageBackgroundService : HippyStringApi {

    override fun resolveKey(key: String): String? {
        return PageBackgroundUtils.getPageBackground(key)
    }
}

/*
 * Lets a component receive the page's ListFrameworkMarker handler, or clear it by passing null.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.framework.logic.ListFrameworkMarker

interface PageHandlerSetter {
    fun setPageHandler(handler: ListFrameworkMarker?)
}

/*
 * Declares one source for the current page type string, which may be null.
 */
package com.tencent.news.boss

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PageTypeProvider {
    fun getPageType(): String?
}

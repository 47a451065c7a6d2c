/*
 * Router-exposed lookup of a page data holder by page id; the result may be null.
 */
package com.tencent.news.basebiz

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PageDataHolderProvider {
    fun getPageDataHolder(pageId: Int): BasePageDataHolder?
}

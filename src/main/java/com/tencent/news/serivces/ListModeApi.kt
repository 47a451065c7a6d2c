/*
 * Router API that reports list loading, auto-load-more, text mode and an integer list type.
 */
package com.tencent.news.serivces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ListModeApi {
    fun isLoadingEnabled(): Boolean
    fun isIfAutoLoadMore(): Boolean
    fun isTextMode(): Boolean
    fun getListType(): Int
}

/*
 * Immutable Mavericks state for the global page. It holds the page model, the page and main list
 * data with each request's status as an Async value, tab and sub-list data, and recommended tags.
 * It is changed by copying the data class.
 */
package com.tencent.news.page.framework.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.FetchType
import com.tencent.news.page.framework.data.source.PageFetchResult

data class GlobalPageState(
    val pageData: Any? = null,
    val pageRequest: Async<PageFetchResult.DataResult> = Uninitialized,
    @FetchType val fetchType: Int = 0,
    val mainListData: Any? = null,
    val mainListRequest: Async<PageFetchResult.FetchResult> = Uninitialized,
    val tabData: GlobalPageTabEntity? = null,
    val subListLatestData: GlobalPageSubListLatestData? = null,
    val pageModel: IPageModel,
    val recommendList: List<TagInfoItem>? = null
): MavericksState {
    /**
     * Builds a starting state from just a page model. Every other field keeps its default, so both
     * requests start Uninitialized and fetchType is 0.
     */
    constructor(pageModel: IPageModel) : this(pageData = null, mainListData = null, tabData = null, pageModel = pageModel)
}

/*
 * Function object that maps the global page state to its detail Item by calling the getDetailItem
 * extension on the state's page model.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.getDetailItem

/**
 * 从pageModel中获取详情item
 */
internal object DetailItemExtractor : (GlobalPageState) -> Item? {
    override fun invoke(state: GlobalPageState): Item? {
        // The Item? return type leaves handling of a missing item to callers.
        return state.pageModel.getDetailItem()
    }

}

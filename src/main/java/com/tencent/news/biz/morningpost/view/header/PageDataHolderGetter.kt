/*
 * Extracts the morning post page data holder from the global page state's page model, yielding
 * null when none is found.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.ChannelPageHelper

/**
 * 拿到最新的 PageDataHolder
 */
internal object PageDataHolderGetter : (GlobalPageState) -> MorningPostPageDataHolder? {
    override fun invoke(state: GlobalPageState): MorningPostPageDataHolder? {
        // Asks ChannelPageHelper for a MorningPostPageDataHolder within the page model. The
        // nullable return type makes callers handle its absence.
        return ChannelPageHelper.getPageModel(
            state.pageModel,
            MorningPostPageDataHolder::class.java
        )
    }
}

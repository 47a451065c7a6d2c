/*
 * Maps a page's GlobalPageState to a TagInfoItem by use as a function, so callers can pass the
 * object itself wherever such a mapping is expected.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.getDetailItem

internal object MorningPostHeaderTagInfoItem : (GlobalPageState) -> TagInfoItem? {
    override fun invoke(gpState: GlobalPageState): TagInfoItem? {
        // Takes the page model's detail item and lets ItemClassifier extract tag info from it; a
        // null result is returned unchanged.
        return ItemClassifier.getTagInfo(gpState.pageModel.getDetailItem())
    }
}

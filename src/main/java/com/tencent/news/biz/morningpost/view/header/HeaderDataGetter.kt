/*
 * Selects the header data from a morning post header state, returning null when the state holds
 * none.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.model.pojo.tag.TagHeaderModel

/**
 * 拿到最新的 TagHeaderModel.TagHeaderData
 */
internal object HeaderDataGetter : (MorningPostHeaderState) -> TagHeaderModel.TagHeaderData? {
    override fun invoke(state: MorningPostHeaderState): TagHeaderModel.TagHeaderData? = state.headerData
}

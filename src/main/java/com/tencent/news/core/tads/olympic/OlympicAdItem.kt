/*
 * Contract for an ad slot item that takes its ad feed item and show, click and close callbacks,
 * and exposes position, tag and request params.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.model.IKmmAdFeedsItem

interface OlympicAdItem {
    val feedsItem: IKmmFeedsItem?

    fun setAdItem(adItem: IKmmAdFeedsItem)
    fun bindCallbacks(onShow: () -> Unit, onClick: () -> Unit, onClose: () -> Unit)

    val position: Int?
    val tag: String?
    val netParams: AdKmmOlympicNetParams
}

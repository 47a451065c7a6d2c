/*
 * Exposes a KmmFeedsItem through IAdDependOnInfo: id, picShowType, module list and closeAllAd read
 * or write the wrapped item, while skip, block-count, sequence and empty-order state live only on
 * this wrapper.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.tads.model.IAdDependOnInfo
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder

/**
 * KmmFeedsItem 的 ad 接口代理
 *
 * 部分属性直接委托给 KmmFeedsItem 上的字段。
 */
open class FeedsItemAdInfo(val item: KmmFeedsItem) : IAdDependOnInfo {

    override val idStr: String get() = item.id.orEmpty()
    override val mediaId: String get() = ""
    override val vid: String get() = ""
    override val tagId: String get() = ""
    override val picShowType: Int get() = item.picShowType

    override val moduleItemList: List<IKmmFeedsItem>?
        get() = item.moduleDto.newsModule?.newsList

    override var skipAdInsertLoc: Boolean = false
    override var fixAdUiBlockNum: Int = 0
    /**
     * A positive fixAdUiBlockNum wins; otherwise 0 when skipAdInsertLoc is set, else 1. Example:
     * fix 3 gives 3, fix 0 with skip gives 0.
     */
    override val uiBlockSum: Int
        get() = fixAdUiBlockNum.takeIf { it > 0 } ?: (if (skipAdInsertLoc) 0 else 1)
    override var uiBlockSeq: Int = 0
    override var emptyAdOrder: IKmmEmptyAdOrder? = null
    /**
     * Stored on the item as 1 or 0; any other stored value reads as false.
     */
    override var closeAllAd: Boolean
        get() = item.closeAllAd == 1
        set(value) { item.closeAllAd = if (value) 1 else 0 }
}

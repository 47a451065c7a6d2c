package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * What the ad logic reads from (and marks on) a feed entry that an ad is placed next to or in.
 */
interface IAdDependOnInfo {
    val idStr: String
    val mediaId: String
    val vid: String
    val tagId: String
    val picShowType: Int

    /**
     * The entries of the entry's embedded module, or null when it has none.
     */
    val moduleItemList: List<IKmmFeedsItem>?

    /**
     * When true no ad is inserted at this entry's position.
     */
    var skipAdInsertLoc: Boolean

    /**
     * A fixed number of UI blocks the entry counts for; 0 lets uiBlockSum decide.
     */
    var fixAdUiBlockNum: Int

    /**
     * The number of list UI blocks this entry takes when ad positions are counted.
     */
    val uiBlockSum: Int

    /**
     * The running UI block number given to this entry.
     */
    var uiBlockSeq: Int

    var emptyAdOrder: IKmmEmptyAdOrder?

    var closeAllAd: Boolean
}

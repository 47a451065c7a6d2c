/*
 * Adapts a BaseItem to the FeedsItemAdInfo contract. Each ad field is computed again on every
 * read: the stored item goes through QnKmmModelCompat.compatItem, and the result is then passed to
 * ItemClassifier or read directly.
 */
package com.tencent.news.model.pojo.kmm

import com.tencent.news.core.list.model.FeedsItemAdInfo
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.BaseItem

class QnKmmItemAdDto(item: BaseItem): FeedsItemAdInfo(item) {
    /**
     * BaseItem原始对象
     */
    val baseItem: BaseItem
    init {
        baseItem = item
    }

    override val uiBlockSum: Int
        get() {
            // One UI block is assumed when compatItem returns null or the block sum it gives is
            // null.
            return QnKmmModelCompat.compatItem(baseItem)?.getAdUiBlockSum() ?: 1
        }

    override val vid: String
        get() {
            return ItemClassifier.getVideoVid(QnKmmModelCompat.compatItem(baseItem))
        }

    override val tagId: String
        get() {
            return ItemClassifier.getTagInfoId(QnKmmModelCompat.compatItem(baseItem))
        }
    override val mediaId: String
        get() {
            return ItemClassifier.getCardMediaId(QnKmmModelCompat.compatItem(baseItem))
        }
}

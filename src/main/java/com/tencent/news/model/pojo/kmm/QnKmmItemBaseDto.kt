/*
 * Exposes a BaseItem as a KmmItemBaseDto and resolves the single image URL through
 * QnKmmModelCompat each time it is read.
 */
package com.tencent.news.model.pojo.kmm

import com.tencent.news.core.list.model.KmmItemBaseDto
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.BaseItem

class QnKmmItemBaseDto(item: BaseItem): KmmItemBaseDto(item) {

    /**
     * BaseItem原始对象
     */
    private val item: BaseItem
    init {
        this.item = item
    }

    /**
     * Falls back to an empty string when the compat item or its URL is null.
     */
    override val singleImageUrl: String
        get() = QnKmmModelCompat.compatItem(item)?.getSingleImageUrl() ?: ""
}

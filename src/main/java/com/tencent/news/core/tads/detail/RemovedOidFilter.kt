/*
 * Predicate that matches ad items whose order info oid equals the given oid.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.getAdOrder

/**
 * 按 oid 匹配广告项的 predicate（广告项 oid 为空时不匹配）。
 */
private class RemovedOidFilter(private val oid: String) : (IKmmAdFeedsItem) -> Boolean {
    override fun invoke(item: IKmmAdFeedsItem): Boolean {
        val itemOid = item.getAdOrder()?.info?.oid
        // With an empty filter oid nothing matches, because the item's oid must be non-empty.
        return !itemOid.isNullOrEmpty() && itemOid == oid
    }
}

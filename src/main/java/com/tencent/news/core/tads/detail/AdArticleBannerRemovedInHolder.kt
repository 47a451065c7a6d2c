/*
 * Predicate that matches an ad order whose oid equals the given oid; a null or empty order oid
 * never matches.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.tads.model.IKmmAdOrder

private class AdArticleBannerRemovedInHolder(private val oid: String) : (IKmmAdOrder) -> Boolean {
    override fun invoke(order: IKmmAdOrder): Boolean {
        return !order.info.oid.isNullOrEmpty() && order.info.oid == oid
    }
}

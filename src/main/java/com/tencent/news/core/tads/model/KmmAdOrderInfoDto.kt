/*
 * Wraps one KmmAdOrder and exposes it through the IKmmAdOrderInfo interface, mapping the order's
 * snake_case fields to camelCase properties. Each property reads from the wrapped order, and each
 * setter writes straight back to it, so changes are shared with any other holder of the same
 * order. Only uniqueId and uoid do more than forward a field.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

class KmmAdOrderInfoDto(
    val order: KmmAdOrder
) : IKmmAdOrderInfo, IKmmKeep {
    /**
     * Joins five values with commas; with oid "1", seq 2, cid "c", loid 3 and channel "news" the
     * result is "1,2,c,3,news".
     */
    override val uniqueId: String
        get() = listOf(oid, order.adIndex.seq, cid, order.adIndex.loid, order.adIndex.adChannel).joinToString(",")
    override var uoid: String
        get() {
            // A read can write: an empty uoid is replaced by oid on the wrapped order, so later
            // reads and other holders see that value.
            if (order.uoid.isEmpty()) order.uoid = order.oid
            return order.uoid
        }
        set(v) { order.uoid = v }
    override var actType: Int
        get() = order.act_type
        set(v) { order.act_type = v }
    override val adContext: String
        get() = order.ad_context
    override var advertiserId: Long
        get() = order.advertiser_id
        set(v) { order.advertiser_id = v }
    override val amsAdInfo: String
        get() = order.ams_ad_info
    override val amsTraceId: String
        get() = order.ams_traceid
    override var cid: String
        get() = order.cid
        set(v) { order.cid = v }
    override var columnId: String
        get() = order.column_id
        set(v) { order.column_id = v }
    override var destType: Int
        get() = order.dest_type
        set(v) { order.dest_type = v }
    override var industryId: Long
        get() = order.industry_id
        set(v) { order.industry_id = v }
    /**
     * Shares order.title with title, so setting either property changes both.
     */
    override var longTitle: String
        get() = order.title
        set(v) { order.title = v }
    override var navTitle: String
        get() = order.navTitle
        set(v) { order.navTitle = v }
    override val oid: String
        get() = order.oid
    /**
     * Returns the order's position info unchanged, including null when it has none.
     */
    override val posInfo: AdPosInfo?
        get() = order.pos_info
    override var productId: Long
        get() = order.product_id
        set(v) { order.product_id = v }
    override var productType: Int
        get() = order.product_type
        set(v) { order.product_type = v }
    override var soid: String
        get() = order.soid
        set(v) { order.soid = v }
    override var subType: Int
        get() = order.sub_type
        set(v) { order.sub_type = v }
    override var title: String
        get() = order.title
        set(v) { order.title = v }
    override val traceId: String
        get() = order.trace_id
}

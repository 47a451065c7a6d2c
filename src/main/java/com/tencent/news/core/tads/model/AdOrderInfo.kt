/*
 * Copies the identifying fields of an ad order once, at construction, into a record that outside
 * code can read but not change. Equality uses oid and uniqueId, hashing uses oid alone, and
 * toString gives the comma-joined summary.
 */
package com.tencent.news.core.tads.model

class AdOrderInfo(order: IKmmAdOrder) {

    var uniqueId: String? = ""
        private set

    var oid: String = "0"
        private set

    private var adContext = ""
    private var advertiserId = 0L
    private var productId = 0L
    private var productType = 0
    private var industryId = 0L
    private var actType = 0
    private var orderSource = 0

    /**
     * Reads the order only here, so later changes to the order are not seen.
     */
    init {
        oid = order.getAdOid()

        order.info.also {
            uniqueId = it.uniqueId
            advertiserId = it.advertiserId
            productId = it.productId
            productType = it.productType
            industryId = it.industryId
            adContext = it.adContext
            actType = it.actType
        }

        orderSource = order.adIndex.orderSource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdOrderInfo) return false
        // All other fields are ignored, so two orders that share oid and uniqueId compare equal.
        if (oid != other.oid ||
            uniqueId != other.uniqueId
        ) return false
        return true
    }

    /**
     * Fixed field order, with adContext last, e.g. oid 12, advertiser 3, product 4, type 1,
     * industry 5, source 2, act 0, context "c" gives "12,3,4,1,5,2,0,c".
     */
    fun generateOrderInfo(): String {
        return "$oid," +
            "$advertiserId," +
            "$productId," +
            "$productType," +
            "$industryId," +
            "$orderSource," +
            "$actType," +
            adContext
    }

    override fun hashCode(): Int {
        return oid.hashCode()
    }

    override fun toString(): String {
        return generateOrderInfo()
    }
}

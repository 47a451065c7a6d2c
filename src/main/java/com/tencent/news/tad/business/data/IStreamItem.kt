package com.tencent.news.tad.business.data

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.list.StreamItemTypeResolver

/**
 * An ad item of a stream (feed) list; list items that are ads implement it.
 */
interface IStreamItem {
    /** The ad's location id (which ad slot kind it fills, as IAdvert.getLoid). */
    val loid: Int

    /** The ad hides its complaint (report) entry in the share panel. */
    fun hideComplaint(): Boolean

    /** The ad may be shared (the share panel offers its share channels). */
    fun shareable(): Boolean

    companion object {
        /**
         * The stream-item type of [item], resolved by the registered StreamItemTypeResolver; -1 when
         * [item] is no stream item or no resolver is registered.
         */
        @JvmStatic
        fun getStreamItemType(item: Any?): Int {
            if (item !is IStreamItem) {
                return -1
            }
            return Services.get(StreamItemTypeResolver::class.java)?.getStreamItemType(item) ?: -1
        }
    }
}

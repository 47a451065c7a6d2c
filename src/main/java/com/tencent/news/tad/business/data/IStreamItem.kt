package com.tencent.news.tad.business.data

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.tad.list.StreamItemTypeResolver

/**
 * An ad item of a stream (feed) list; list items that are ads implement it. It is an ad order
 * ([IAdvert]: loid, order source, sub type, ...), which callers hand on where an IAdvert is taken.
 */
interface IStreamItem : IAdvert {
    /** The ad hides its complaint (report) entry in the share panel. */
    fun hideComplaint(): Boolean

    /** The ad may be shared (the share panel offers its share channels). */
    fun shareable(): Boolean

    /** The ad video plays by itself, without the list's player (its rotating items are preloaded). */
    fun isAutoPlayVideoWithoutListPlayer(): Boolean

    /** The vid of the ad's video. */
    fun getVideoId(): String?

    /** The items a rotating ad shows in turn; null or empty when it has none. */
    fun getRotateItems(): List<*>?

    /** The ad video shows its sound (speaker) toggle. */
    fun enableShowSpeaker(): Boolean

    /** The advertiser's icon (avatar) url; shown as the head of the ad's guest info. */
    val iconUrl: String?

    /** The ad was inserted into the video tab (tab2) list itself. */
    fun isTab2InsertAd(): Boolean

    /** The ad also shows in the video lists of special channels (there the list builds its holder by GlobalDataHolderCreator). */
    fun supportInSpecialChannels(): Boolean

    /** The title of the hot spot module the ad stands in; the module's corner logo shows when it is set. */
    fun getHotSpotModuleTitle(): String?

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

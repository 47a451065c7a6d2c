/*
 * Casts the shared KMM model interfaces back to the platform pojo classes for code that still
 * needs the concrete types. Every method uses a safe cast, so it returns null both for null input
 * and for an instance of any other implementation of the interface. The list overload filters
 * instead of casting, so entries that cannot be cast are dropped rather than failing the call.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.NewsModule2
import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * 用于兼容QN代码直接强转为 Item,etc 类型，要求QN能够进行兼容迁移到KMM的扩展类型
 */
object QnKmmModelCompat {
    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmGuestInfo，不要强转")
    fun compatGuestInfo(guestInfo: GuestInfo2?): GuestInfo? {
        // JvmStatic lets Java callers invoke this as a static method on QnKmmModelCompat, passing
        // the model as the first argument.
        return guestInfo as? GuestInfo
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmHotEvent，不要强转")
    fun compatHotEvent(hotEvent: HotEvent2?): HotEvent? {
        return hotEvent as? HotEvent
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmFeedsItem，不要强转")
    fun compatItem(item: IKmmFeedsItem?): Item? {
        return item as? Item
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmNewsModule，不要强转")
    fun compatNewsModule(newsModule: NewsModule2?): NewsModule? {
        return newsModule as? NewsModule
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmTagInfo，不要强转")
    fun compatTagInfo(tagInfo: TagInfo2?): TagInfoItem? {
        return tagInfo as? TagInfoItem
    }

    /**
     * This overload of compatItem is chosen by its parameter type, so passing a list of items
     * reaches this method and not the single-item cast above.
     */
    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmFeedsItem，不要强转")
    fun compatItem(items: List<IKmmFeedsItem?>?): MutableList<Item>? {
        // Null entries and entries of other types are skipped, so [item, null, otherImpl] becomes
        // [item]. An empty list gives an empty mutable list, and only a null list gives null.
        return items?.filterIsInstance<Item>()?.toMutableList()
    }
}

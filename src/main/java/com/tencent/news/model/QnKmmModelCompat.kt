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
    /**
     * Each helper uses a safe cast, so a null receiver or an instance of another implementation
     * yields null rather than throwing.
     */
    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmGuestInfo，不要强转")
    fun GuestInfo2?.compatGuestInfo(): GuestInfo? {
        // JvmStatic lets Java callers invoke this as a static method on QnKmmModelCompat, passing
        // the receiver as the first argument.
        return this as? GuestInfo
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmHotEvent，不要强转")
    fun HotEvent2?.compatHotEvent(): HotEvent? {
        return this as? HotEvent
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmFeedsItem，不要强转")
    fun IKmmFeedsItem?.compatItem(): Item? {
        return this as? Item
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmNewsModule，不要强转")
    fun NewsModule2?.compatNewsModule(): NewsModule? {
        return this as? NewsModule
    }

    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmTagInfo，不要强转")
    fun TagInfo2?.compatTagInfo(): TagInfoItem? {
        return this as? TagInfoItem
    }

    /**
     * Unlike the single-item casts, this builds a new list: nulls and non-Item entries are
     * dropped, so the result can be shorter than the input and index positions may shift. Null
     * input gives null, empty gives empty.
     */
    @JvmStatic
    @Deprecated(message = "尽量使用 IKmmFeedsItem，不要强转")
    fun List<IKmmFeedsItem?>?.compatItem(): MutableList<Item?>? {
        return this?.filterIsInstance<Item>()?.toMutableList()
    }
}

/*
 * Holds the column tag card's extra data, read by Gson from snake_case keys into Int flags and
 * counts, with Boolean views where only 1 means true. It supports both Java serialization and
 * Parcel, but readCountAll is left out of the Parcel and comes back as its default 0.
 */
package com.tencent.news.model.pojo.tag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 专栏标签卡片扩展数据
 */
@Parcelize
data class ColumnAttr(
    /** 是否免费 */
    @SerializedName("is_free") var isFree: Int = 0,
    @SerializedName("planed_docs_count") var planedDocsCount: Int = 0, // 计划文章数
    /** 已更新文章数 */
    @SerializedName("update_count") var updateCount: Int = 0,
    /** 是否完结 */
    @SerializedName("is_end") var isEnd: Int = 0,
    /** 是否选中（所选） */
    @SerializedName("is_selected") var isSelected: Int = 0,
    /** 价格 */
    @SerializedName("price") var price: Int = 0
) : Serializable, Parcelable {
    // 阅读量，不写入 Parcel
    @IgnoredOnParcel
    var readCountAll: Int? = 0

    /**
     * An isFree of 0, 2 or any other value except 1 gives false.
     */
    val isColumnFree: Boolean
        get() = isFree == 1

    // 合辑已完结
    val isColumnUpdateFinish: Boolean
        get() = isEnd == 1

    /**
     * Leaves out price and readCountAll.
     */
    override fun toString(): String =
        "ColumnAttr(isFree=$isFree, planedDocsCount=$planedDocsCount, updateCount=$updateCount, isEnd=$isEnd, isSelected=$isSelected)"

    companion object {
        private const val serialVersionUID = 1580518026997970248L
    }
}

/*
 * Holds one preview record: an id, status codes, a count of edits left and optional display fields
 * such as title, icon, live time and share link. It can travel between Android components as a
 * Parcelable and is also marked Serializable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and the companion CREATOR is the static entry point Android
 * uses to rebuild instances. equals and hashCode both cover all ten fields, so equal records
 * always hash alike.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 预览信息数据类
 */
data class PreviewInfo(
    var id: Long,
    /**
     * 用来判断是新建还是已经保存，status=0，代表新建
     */
    var status: Int,
    var order_status: Int,

    var left_update_times: Int,

    var live_time: Long?,
    var title: String?,
    var icon: String?,

    var publish_weibo: Int?,
    var order_num: Long?,
    var share_url: String?
) : Serializable, Parcelable {
    /**
     * 是否可以再次编辑
     */
    fun canEdit(): Boolean {
        // Zero or a negative count both mean no further edits are allowed.
        return left_update_times > 0
    }

    /**
     * 是否是新请求
     */
    fun isNewRequest(): Boolean {
        return status == 0;
    }

  /**
   * 是否被封禁
   */
  fun isRestrict(): Boolean {
    // Only status 4 counts as restricted; other non-zero statuses are neither new nor restricted.
    return status == 4;
  }

    override fun toString(): String {
        val sb = StringBuilder()
        // Each label is followed directly by its value with no separator, e.g. id 42 prints as
        // "id42", and null fields print as "null".
        sb.append("id").append(id).append("\n")
            .append("status").append(status).append("\n")
            .append("order_status").append(order_status).append("\n")
            .append("left_update_times").append(left_update_times).append("\n")
            .append("live_time").append(live_time).append("\n")
            .append("title").append(title).append("\n")
            .append("icon").append(icon).append("\n")
            .append("publish_weibo").append(publish_weibo).append("\n")
            .append("order_num").append(order_num).append("\n")
            .append("share_url").append(share_url).append("\n")
        return sb.toString()
    }

    /**
     * Reads must stay in writeToParcel's order, since a Parcel has no field names; the nullable
     * Long and Int fields come back through readValue, so a written null is restored as null.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readValue(Long::class.java.classLoader) as? Long,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readValue(Long::class.java.classLoader) as? Long,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeInt(status)
            writeInt(order_status)
            writeInt(left_update_times)
            // writeValue records a type tag with the value, which lets a null live_time,
            // publish_weibo or order_num pass through.
            writeValue(live_time)
            writeString(title)
            writeString(icon)
            writeValue(publish_weibo)
            writeValue(order_num)
            writeString(share_url)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewInfo) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (order_status != other.order_status) return false
        if (left_update_times != other.left_update_times) return false
        if (live_time != other.live_time) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (publish_weibo != other.publish_weibo) return false
        if (order_num != other.order_num) return false
        if (share_url != other.share_url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Int fields are added directly while null nullable fields add 0, so each field is folded
        // in with the multiplier 31.
        result = 31 * result + status
        result = 31 * result + order_status
        result = 31 * result + left_update_times
        result = 31 * result + (live_time?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (publish_weibo?.hashCode() ?: 0)
        result = 31 * result + (order_num?.hashCode() ?: 0)
        result = 31 * result + (share_url?.hashCode() ?: 0)
        return result
    }


    companion object {
        @JvmField val CREATOR: PreviewInfoCreator = PreviewInfoCreator()
    }


    class PreviewInfoCreator : Parcelable.Creator<PreviewInfo> {
        override fun createFromParcel(source: Parcel): PreviewInfo = createPreviewInfo(source)
        override fun newArray(size: Int): Array<PreviewInfo?> = createPreviewInfoArray(size)

        fun createPreviewInfo(source: Parcel): PreviewInfo = PreviewInfo(source)
        /**
         * Returns an array of the requested size with every slot null, to be filled by the caller.
         */
        fun createPreviewInfoArray(size: Int): Array<PreviewInfo?> {
            return arrayOfNulls(size)
        }
    }
}

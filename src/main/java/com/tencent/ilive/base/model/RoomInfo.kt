/*
 * Holds one live room's data. Gson maps JSON onto it, using the annotated names for four fields
 * and the property names for the rest. It is Serializable and also Parcelable by hand:
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The CREATOR companion builds instances through that constructor. The
 * hand-written equals and hashCode cover every constructor property, vote included.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because equals, hashCode and toString are overridden below, only copy and the componentN
 * functions are still generated for this data class. The no-field defaults are empty strings,
 * empty collections and zeros.
 */
data class RoomInfo(
    @SerializedName("room_id")
    var roomId: Long = 0,
    @SerializedName("room_title")
    var roomTitle: String = "",
    var icons: Map<String, String> = mapOf(),
    var viewer: Long = 0,
    var popularity: Long = 0,

    @SerializedName("room_state")
    var liveStatus: Int = 0,

    var program_id: String = "", // 节目ID

    var business_pay_flag: Int = 0,//0=免费  1=付费
    var business_pid: String = "",//付费问题id
    var sub_title: String = "",
    var describe: String = "",//直播描述
    var start_time: Long = 0,//直播开始时间
    var end_time: Long = 0,//直播结束时间
    var watch_key: String = "",
    var background_pic: String = "",//背景图片地址
    var background_scope: List<Int> = listOf(), //区域1x2x3x4 -
    var tabs: List<RoomTabInfo> = listOf(),//tab,可数量扩展
    var like_count: Long = 0,//点赞数量
    var like_icon_light: String = "",//浅色点赞icon url
    var like_icon_dark: String = "",//深色点赞icon url
    var floating_animation_android: String = "",//android动画连接配置地址
    var is_order: Int = 0,//是否可以预约
    var pendant: List<RoomPendantInfo> = listOf(), //挂件数据集合
    @SerializedName("pic_live_title")
    var picLiveTitle: String? = null,

    var vote: Vote? = null
) : Serializable, Parcelable {
    // vote is not parcelled and stays null
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String> ?: hashMapOf(),
        source.readLong(),
        source.readLong(),
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readLong(),
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readArrayList(Int::class.java.classLoader) as? MutableList<Int> ?: listOf(),
        source.createTypedArrayList(RoomTabInfo.CREATOR) ?: listOf<RoomTabInfo>(),
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.createTypedArrayList(RoomPendantInfo.CREATOR) ?: listOf<RoomPendantInfo>(),
        source.readString() ?: ""
    )

    override fun toString(): String {
        return "[@title:$roomTitle]-[@id:$roomId]"
    }

    /**
     * The write order must match the read order in the Parcel constructor one for one, because a
     * Parcel has no field names. Inserting, removing or reordering a write without the same change
     * there shifts every later value. A null picLiveTitle is written as null and read back as "",
     * and vote is never written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(roomId)
        writeString(roomTitle)
        // This is read back with readHashMap and a cast, and an empty map is used if that cast
        // fails.
        writeMap(icons)
        writeLong(viewer)
        writeLong(popularity)
        writeInt(liveStatus)
        writeString(program_id)
        writeInt(business_pay_flag)
        writeString(business_pid)
        writeString(sub_title)
        writeString(describe)
        writeLong(start_time)
        writeLong(end_time)
        writeString(watch_key)
        writeString(background_pic)
        // This untyped list is read back with readArrayList, and an empty list is used if it is
        // absent.
        writeList(background_scope)
        // Typed lists pair with createTypedArrayList and the element class's CREATOR, so
        // RoomTabInfo and RoomPendantInfo must each be Parcelable with a CREATOR.
        writeTypedList(tabs)
        writeLong(like_count)
        writeString(like_icon_light)
        writeString(like_icon_dark)
        writeString(floating_animation_android)
        writeInt(is_order)
        writeTypedList(pendant)
        writeString(picLiveTitle)
    }

    /**
     * Returns 0 because no written field is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Compares every constructor property in turn and returns false at the first mismatch. Unlike
     * the parcel format, this also includes vote.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomInfo) return false

        if (roomId != other.roomId) return false
        if (roomTitle != other.roomTitle) return false
        if (icons != other.icons) return false
        if (viewer != other.viewer) return false
        if (popularity != other.popularity) return false
        if (liveStatus != other.liveStatus) return false
        if (program_id != other.program_id) return false
        if (business_pay_flag != other.business_pay_flag) return false
        if (business_pid != other.business_pid) return false
        if (sub_title != other.sub_title) return false
        if (describe != other.describe) return false
        if (start_time != other.start_time) return false
        if (end_time != other.end_time) return false
        if (watch_key != other.watch_key) return false
        if (background_pic != other.background_pic) return false
        if (background_scope != other.background_scope) return false
        if (tabs != other.tabs) return false
        if (like_count != other.like_count) return false
        if (like_icon_light != other.like_icon_light) return false
        if (like_icon_dark != other.like_icon_dark) return false
        if (floating_animation_android != other.floating_animation_android) return false
        if (is_order != other.is_order) return false
        if (pendant != other.pendant) return false
        if (picLiveTitle != other.picLiveTitle) return false
        if (vote != other.vote) return false

        return true
    }

    /**
     * Folds each field into the result with the factor 31, in the same field set as equals, so
     * equal objects hash equally. Int fields are added directly. Null picLiveTitle or vote adds 0,
     * and overflow wraps as Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + roomTitle.hashCode()
        result = 31 * result + icons.hashCode()
        result = 31 * result + viewer.hashCode()
        result = 31 * result + popularity.hashCode()
        result = 31 * result + liveStatus
        result = 31 * result + program_id.hashCode()
        result = 31 * result + business_pay_flag
        result = 31 * result + business_pid.hashCode()
        result = 31 * result + sub_title.hashCode()
        result = 31 * result + describe.hashCode()
        result = 31 * result + start_time.hashCode()
        result = 31 * result + end_time.hashCode()
        result = 31 * result + watch_key.hashCode()
        result = 31 * result + background_pic.hashCode()
        result = 31 * result + background_scope.hashCode()
        result = 31 * result + tabs.hashCode()
        result = 31 * result + like_count.hashCode()
        result = 31 * result + like_icon_light.hashCode()
        result = 31 * result + like_icon_dark.hashCode()
        result = 31 * result + floating_animation_android.hashCode()
        result = 31 * result + is_order
        result = 31 * result + pendant.hashCode()
        result = 31 * result + (picLiveTitle?.hashCode() ?: 0)
        result = 31 * result + (vote?.hashCode() ?: 0)
        return result
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling RoomInfo.
     */
    companion object CREATOR : Parcelable.Creator<RoomInfo> {
        override fun createFromParcel(source: Parcel): RoomInfo = RoomInfo(source)
        /**
         * Returns an array of nulls for Android to fill.
         */
        override fun newArray(size: Int): Array<RoomInfo?> = arrayOfNulls(size)
    }
}

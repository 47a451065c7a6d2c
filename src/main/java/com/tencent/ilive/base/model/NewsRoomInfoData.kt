/*
 * Holds a live room's sections, each filled by Gson from the JSON key named in its SerializedName
 * annotation, plus an ordered map of extra values. As a Parcelable, the seven sections are written
 * in one fixed order by writeToParcel. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedHashMap

open class NewsRoomInfoData(

        @SerializedName("base_info")
        val baseInfo: BaseInfo? = null,

        @SerializedName("access_info")
        val accessInfo: AccessInfo? = null,

        @SerializedName("anchor_info")
        val anchorInfo: AnchorInfo? = null,

        @SerializedName("room_info")
        val roomInfo: RoomInfo? = null,

        @SerializedName("play_info")
        val playInfo: PlayInfo? = null,

        @SerializedName("preview_info")
        val previewInfo: PreviewInfo? = null,

        @SerializedName("match_info")
        val matchInfo: LiveMatchInfo? = null,

        val extraInfo: MutableMap<String, Any> = LinkedHashMap()
) : Serializable, Parcelable {
    override fun toString(): String {
        // If roomInfo is null, Kotlin's nullable toString yields the text "null" here instead of
        // throwing.
        return roomInfo.toString() +
                " [@isSportLive:" + isSportLive() + "]" +
                " [@isVideoVertical:" + isVideoVertical() + "]" +
                " [@isPersonalLive:" + isPersonalLive() + "]"
    }

    /**
     * extraInfo is not read, so after a Parcel round trip it falls back to its default, a new
     * empty LinkedHashMap. Each readParcelable gets its own type's class loader so the nested
     * object can be rebuilt.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(BaseInfo::class.java.classLoader),
            parcel.readParcelable(AccessInfo::class.java.classLoader),
            parcel.readParcelable(AnchorInfo::class.java.classLoader),
            parcel.readParcelable(RoomInfo::class.java.classLoader),
            parcel.readParcelable(PlayInfo::class.java.classLoader),
            parcel.readParcelable(PreviewInfo::class.java.classLoader),
            parcel.readParcelable(LiveMatchInfo::class.java.classLoader)
    )

    /**
     * Must keep exactly the order the Parcel constructor reads in, because values are matched by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(baseInfo, flags)
        parcel.writeParcelable(accessInfo, flags)
        parcel.writeParcelable(anchorInfo, flags)
        parcel.writeParcelable(roomInfo, flags)
        parcel.writeParcelable(playInfo, flags)
        parcel.writeParcelable(previewInfo, flags)
        parcel.writeParcelable(matchInfo, flags)
    }

    /**
     * Zero means these contents report no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field by that name to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<NewsRoomInfoData> {
        override fun createFromParcel(parcel: Parcel): NewsRoomInfoData {
            return NewsRoomInfoData(parcel)
        }

        override fun newArray(size: Int): Array<NewsRoomInfoData?> {
            return arrayOfNulls(size)
        }
    }
}

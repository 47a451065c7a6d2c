/*
 * Holds one stream's metadata, including cover URLs keyed by resolution strings and a list of
 * clarity options, and lets it travel by Java serialization or as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any field that is
 * added or reordered must change in both places.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap

data class PlayStreamInfo(
    var stream_id: String = "",
    var name: String = "",
    var pic: Map<String, String> = emptyMap(),
    var hv_direction: Int = 1,
    var pay_status: String,
    var clarity_streams: List<ClarityInfo> = emptyList(),
    var caption_status: Int
) : Serializable, Parcelable {

    /**
     * 按排序后的分辨率顺序返回第一个非空的封面地址，没有则返回空字符串
     */
    val mostHighQualityCover: String
        get() = run {
            var selectedCoverRes: String? = null
            // Resolution strings sort lexicographically, not by pixel count: "640x360" comes
            // before "300x170" because '6' > '3', but "1280x720" would come after "640x360".
            for (resolution in ResolutionConfig.getResolutions().sortedDescending()) {
                if (!pic[resolution].isNullOrEmpty()) {
                    selectedCoverRes = resolution
                    break
                }
            }
            pic[selectedCoverRes ?: ""] ?: ""
        }

    fun getCoverUrl(scale: String): String? {
        return pic[scale]
    }

    /**
     * Shows only the id and five fixed cover sizes; a size missing from pic prints as null.
     */
    override fun toString(): String = "Stream Info | id=$stream_id, pic640=${pic["640x360"]}, pic300=${pic["300x170"]}, pic260=${pic["260x364"]}, pic162=${pic["162x92"]}, pic161=${pic["161x225"]}"

    //---------------------------------------------------------------------------------------------  implement Parcelable
    constructor(parcel: Parcel) : this(
        stream_id = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        pic = (parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>) ?: emptyMap(),
        hv_direction = parcel.readInt(),
        pay_status = parcel.readString() ?: "",
        clarity_streams = parcel.createTypedArrayList(ClarityInfo.CREATOR) ?: emptyList(),
        caption_status = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stream_id)
        parcel.writeString(name)
        // Written as a plain map; the Parcel constructor casts it back and uses an empty map if
        // the cast fails.
        parcel.writeMap(pic)
        parcel.writeInt(hv_direction)
        parcel.writeString(pay_status)
        parcel.writeTypedList(clarity_streams)
        parcel.writeInt(caption_status)
    }

    override fun describeContents(): Int = 0

    class PlayStreamInfoCreator : Parcelable.Creator<PlayStreamInfo> {
        override fun createFromParcel(parcel: Parcel): PlayStreamInfo {
            return PlayStreamInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayStreamInfo?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: PlayStreamInfoCreator = PlayStreamInfoCreator()
    }
}

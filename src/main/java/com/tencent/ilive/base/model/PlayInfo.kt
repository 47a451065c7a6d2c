/*
 * Describes how a live or recorded video is to be played: frame size, display direction, client
 * and app ids, start timestamp, playback and preview ids, stream id and a list of per-stream
 * entries. It can be sent between Android components through a Parcel or stored through Java
 * serialization. writeToParcel writes the fields in one order, and the Parcel constructor must
 * read them back in that same order. stream_info is left out of the parcel, so a copy rebuilt from
 * a parcel can compare unequal to its source.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Every property is mutable and has a default, so an empty instance can be built and then filled
 * in field by field.
 */
data class PlayInfo(
    var width: Int = 0,        // 视频宽
    var height: Int = 0,       // 视频高
    var hv_direction: Int = 0,      // 视频显示方向
    var client_type: Long = 0L,
    var appid: Long = 0L,
    var begin_timestamp: Long = 0L,
    var play_client_type: Int = 0,
    var mode: Long = 0,
    var playback_vid: String = "",
    var playback_cid: String = "",
    var preview_vid: String = "",
    var stream_id: String = "",
    var multi_stream: List<PlayStreamInfo> = listOf(),
    var stream_info: StreamInfo? = null,
) : Serializable, Parcelable {
    // stream_info is not part of the parcel and stays null
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PlayStreamInfo.CREATOR) ?: listOf()
    ) {
    }

    @Override
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel holds no field names, so the reads must mirror these writes one for one;
        // swapping width and height here alone would silently swap them on the receiving side.
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(hv_direction)
        parcel.writeLong(client_type)
        parcel.writeLong(appid)
        parcel.writeLong(begin_timestamp)
        parcel.writeInt(play_client_type)
        parcel.writeLong(mode)
        // Each string written here is read back with a fallback to the empty string, so a null
        // read never reaches the non-null properties.
        parcel.writeString(playback_vid)
        parcel.writeString(playback_cid)
        parcel.writeString(preview_vid)
        parcel.writeString(stream_id)
        // This is paired with createTypedArrayList(PlayStreamInfo.CREATOR) in the constructor.
        parcel.writeTypedList(multi_stream)
    }

    @Override
    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    /**
     * Unlike the parcel, this comparison includes stream_info.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayInfo) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (hv_direction != other.hv_direction) return false
        if (client_type != other.client_type) return false
        if (appid != other.appid) return false
        if (begin_timestamp != other.begin_timestamp) return false
        if (play_client_type != other.play_client_type) return false
        if (mode != other.mode) return false
        if (playback_vid != other.playback_vid) return false
        if (playback_cid != other.playback_cid) return false
        if (preview_vid != other.preview_vid) return false
        if (stream_id != other.stream_id) return false
        if (multi_stream != other.multi_stream) return false
        if (stream_info != other.stream_info) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects get equal hashes; a null stream_info
        // adds 0.
        var result = width
        result = 31 * result + height
        result = 31 * result + hv_direction
        result = 31 * result + client_type.hashCode()
        result = 31 * result + appid.hashCode()
        result = 31 * result + begin_timestamp.hashCode()
        result = 31 * result + play_client_type.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + playback_vid.hashCode()
        result = 31 * result + playback_cid.hashCode()
        result = 31 * result + preview_vid.hashCode()
        result = 31 * result + stream_id.hashCode()
        result = 31 * result + multi_stream.hashCode()
        result = 31 * result + (stream_info?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = PlayInfoCreator()
    }

    class PlayInfoCreator : Parcelable.Creator<PlayInfo> {
        override fun createFromParcel(parcel: Parcel): PlayInfo {
            return PlayInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayInfo?> {
            // Returns an array whose slots are all null, for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}

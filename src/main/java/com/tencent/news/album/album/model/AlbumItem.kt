/*
 * Describes one media file from the album, an image or a video, with its clip range and display
 * data. It can travel between components as a Parcelable and be copied with clone. Equality uses
 * only the path, media type and MIME type, so two items that differ in id or trim range compare
 * equal. Only some fields go through the parcel, and the rest take their defaults on the receiving
 * side.
 */
package com.tencent.news.album.album.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Pair

import com.tencent.news.album.tav.FloatPoint

import java.io.Serializable
import java.util.UUID

class AlbumItem(
    // source file path of media item
    var filePath: String,

    var id: String = UUID.randomUUID().toString(),

    // duration
    var duration: Long = 0,

    // startPoint
    var start: Long = 0,

    // end
    var end: Long = 0,

    // 媒体类型：1 图片，3 视频
    var mediaType: Int = 3,

    // mime类型
    var mimeType: String = "",

    //缩略图路径
    var thumbPath: String? = "",

    //缩略图size
    var size: FloatPoint = FloatPoint(0f, 0f),

    var startFrom: String? = "",

    var imageSize: Pair<Int, Int>? = null
) : Parcelable, Cloneable, Serializable {
    private var serialVersionUID: Long = 1

    private var TAG: String = "AlbumItem"

    // count is not used
    constructor(count: Int) : this("")

    /**
     * An item built from a parcel starts from the empty-path defaults and then overwrites the
     * parceled fields, so mimeType, thumbPath, size and imageSize keep their defaults.
     */
    constructor(`in`: Parcel) : this("") {
        readFrom(`in`)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlbumItem

        if (filePath != other.filePath) return false
        if (mediaType != other.mediaType) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + mediaType
        result = 31 * result + mimeType.hashCode()
        return result
    }

    /**
     * Any mediaType other than 1 or 3 makes both isImage and isVideo return false.
     */
    fun isImage(): Boolean {
        return mediaType == 1
    }

    fun isVideo(): Boolean {
        return mediaType == 3
    }

    public override fun clone(): Any {
        return cloneItem()
    }

    /**
     * Reads in the same order that writeToParcel writes. A null string becomes empty for filePath
     * and id. Any exception is swallowed, which leaves the fields not yet read at their previous
     * values.
     */
    fun readFrom(`in`: Parcel) {
        try {
            filePath = `in`.readString() ?: ""
            id = `in`.readString() ?: ""
            duration = `in`.readLong()
            start = `in`.readLong()
            end = `in`.readLong()
            mediaType = `in`.readInt()
            startFrom = `in`.readString()
        } catch (e: Exception) {
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(id)
        dest.writeLong(duration)
        dest.writeLong(start)
        dest.writeLong(end)
        dest.writeInt(mediaType)
        dest.writeString(startFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun cloneItem(): AlbumItem {
        try {
            // Object.clone copies fields one by one, so the copy shares the same FloatPoint, Pair
            // and string references as the original.
            val mediaItem = super.clone() as AlbumItem
            return mediaItem
        } catch (e: CloneNotSupportedException) {
            throw AssertionError(e)
        }
    }

    class AlbumItemCreator : Parcelable.Creator<AlbumItem?> {
        override fun createFromParcel(`in`: Parcel): AlbumItem {
            return createItem(`in`)
        }

        override fun newArray(size: Int): Array<AlbumItem?> {
            return createArray(size)
        }

        fun createItem(`in`: Parcel): AlbumItem {
            return AlbumItem(`in`)
        }

        fun createArray(size: Int): Array<AlbumItem?> {
            return arrayOfNulls<AlbumItem>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: AlbumItemCreator = AlbumItemCreator()
    }
}

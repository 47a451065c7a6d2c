/*
 * Carries a stream's quality code and stream id between components as a Serializable and
 * Parcelable value. The word property turns the quality code into a display label, and invalid()
 * checks both the stream id and that label. The parcel constructor reads the fields in the same
 * order writeToParcel writes them.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.io.Serializable

data class ClarityInfo(
    var quality: String = "",
    var stream_id: String = ""
) : Serializable, Parcelable {



    /**
     * Returns true when stream_id or the label is empty. Unknown codes fall back to the raw
     * quality, so the label is empty only when quality is empty: quality "" gives true, while
     * "xyz" with a stream id gives false.
     */
    fun invalid(): Boolean {
        return TextUtils.isEmpty(this.stream_id) || TextUtils.isEmpty(word)
    }

    class ClarityInfoCreator() : Parcelable.Creator<ClarityInfo> {

        override fun createFromParcel(parcel: Parcel): ClarityInfo {
            return createInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClarityInfo?> {
            return newInfoArray(size)
        }

        fun createInfo(parcel: Parcel): ClarityInfo {
            return ClarityInfo(parcel)
        }

        fun newInfoArray(i: Int): Array<ClarityInfo?> {
            return arrayOfNulls<ClarityInfo>(i)
        }
    }

    /**
     * Reads quality and then stream_id, matching the write order, and turns null strings into
     * empty ones.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.quality)
        parcel.writeString(this.stream_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Display label for the quality code; unknown codes fall back to the raw value.
    val word: String get() {
        return when (quality.trim()) {
            "uhd", "hsd" -> "超高清"
            "fhd" -> "全高清"
            "shd" -> "高清"
            "hd" -> "高清"
            "sd" -> "标清"
            else -> {
                this.quality
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = ClarityInfoCreator()
    }
}

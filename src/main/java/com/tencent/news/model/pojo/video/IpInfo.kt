/*
 * Holds video series metadata that Gson maps from JSON keys and that Android components pass
 * around as a Parcelable. The no-argument constructor sets every string to an empty string. The
 * Parcel constructor starts from that and then overwrites fields in the fixed order that
 * writeToParcel writes them, so the two lists must change together.
 */
package com.tencent.news.model.pojo.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IpInfo : Serializable, Parcelable {
    @SerializedName("ipid")
    var ipId: String?
    var ipName: String?
    var seasonId: String?
    var seasonName: String?
    var spId: String?
    var indexName: String?
    var subIndexName: String?
    var needLocate: String?
    var sceneName: String?
    @SerializedName("scheme")
    var ipScheme: String?

    @SerializedName("desc")
    var ipDesc: String?
    var videoOrderInfo: VideoOrderInfo? = null

    constructor() {
        ipId = ""
        ipName = ""
        seasonId = ""
        seasonName = ""
        spId = ""
        indexName = ""
        subIndexName = ""
        needLocate = ""
        sceneName = ""
        ipScheme = ""
        ipDesc = ""
    }

    /**
     * Any field may become null here, since readString returns whatever was written, null
     * included. ipDesc is not in the parcel, so after unparcelling it keeps the empty string set
     * by this().
     */
    constructor(parcel: Parcel) : this() {
        ipName = parcel.readString()
        ipId = parcel.readString()
        spId = parcel.readString()
        seasonId = parcel.readString()
        seasonName = parcel.readString()
        indexName = parcel.readString()
        subIndexName = parcel.readString()
        needLocate = parcel.readString()
        sceneName = parcel.readString()
        ipScheme = parcel.readString()
        // Reads the nested object with VideoOrderInfo's class loader; it is null when null was
        // written.
        videoOrderInfo = parcel.readParcelable(VideoOrderInfo::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val serialVersionUID = 995177542154744263L

        @JvmField
        val CREATOR: Parcelable.Creator<IpInfo> = object : Parcelable.Creator<IpInfo> {
            override fun createFromParcel(parcel: Parcel): IpInfo {
                return IpInfo(parcel)
            }

            override fun newArray(size: Int): Array<IpInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order here mirrors the Parcel constructor field by field, with ipName first rather than
     * ipId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipName)
        parcel.writeString(ipId)
        parcel.writeString(spId)
        parcel.writeString(seasonId)
        parcel.writeString(seasonName)
        parcel.writeString(indexName)
        parcel.writeString(subIndexName)
        parcel.writeString(needLocate)
        parcel.writeString(sceneName)
        parcel.writeString(ipScheme)
        parcel.writeParcelable(videoOrderInfo, flags)
    }
}

/*
 * Holds a flat record of ids, int flags, a Long timestamp and share and chat strings that Gson can
 * fill, with share_image and chat_tips mapped to camelCase properties, and that Android can pass
 * as a Parcel. The secondary constructor and writeToParcel must handle the nine fields in the same
 * order and types.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

public data class BaseInfo(var cmsid:String = "", var live_type:Int = 0, var is_match:Int = 0, var match_type:Int = 0, var is_pay:Int = 0, var system_time:Long = 0L, var share_page:String="", @SerializedName("share_image") var shareImage:String="", @SerializedName("chat_tips") var chatTips:String = "") :
    Serializable, Parcelable {
  /**
   * Null strings read from the parcel become empty strings, matching the defaults.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readLong(),
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "") {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(cmsid)
    parcel.writeInt(live_type)
    parcel.writeInt(is_match)
    parcel.writeInt(match_type)
    parcel.writeInt(is_pay)
    parcel.writeLong(system_time)
    parcel.writeString(share_page)
    parcel.writeString(shareImage)
    parcel.writeString(chatTips)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The companion is named CREATOR so Android finds the static creator field when unparceling.
   */
  companion object CREATOR : Parcelable.Creator<BaseInfo> {
    override fun createFromParcel(parcel: Parcel): BaseInfo {
      return BaseInfo(parcel)
    }

    override fun newArray(size: Int): Array<BaseInfo?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * VideoUnion holds video fields mapped from JSON by Gson. It can be passed through a Parcel or
 * Java serialization. It also exposes the pay-action JSON string as a parsed VideoPlayAct object.
 */
package com.tencent.news.model.pojo

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.utils.GsonUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class VideoUnion(
    @SerializedName("is_screening_id")
    var isScreeningId: String?,
    val downright: String?,
    val defn: String?,
    val longVideoScene: String?,
    @SerializedName("head_time")
    val headTimeSec: String?,
    @SerializedName("tail_time")
    val tailTimeSec: String?,
    @SerializedName("vip_pay_act")
    val vipPlayActJson: String?,
    @SerializedName("vip_pay_mode")
    val vipPayMode: String,
    @SerializedName("svip_advance")
    val svipAdvance: String) : Serializable, Parcelable {

	// Parsed lazily from vipPlayActJson on first access
	@IgnoredOnParcel
	private var _vipPayAct: VideoPlayAct? = null

	@get:SuppressLint("DataClassLint")
	val vipPayAct: VideoPlayAct?
        get() {
            // Only a non-null parse result stays cached. If parsing returns null, the next read
            // calls GsonUtils again.
            if (_vipPayAct == null) {
                _vipPayAct = GsonUtils.fromJson(vipPlayActJson, VideoPlayAct::class.java)
            }
            return _vipPayAct
        }

}

/*
 * Holds the parameters for one video download. Constructor values are parcelled and use short JSON
 * keys through Gson. The network UPC values and account fields are read once, when the object is
 * built. The cookie is fetched again on every read.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.video.vinfo.QimeiParamProvider
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams
import com.tencent.qqlive.tvkplayer.tools.utils.TVKNetworkUtils
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary constructor properties. After unparcelling, isResume and
 * enableMobileNetDownload reset to false, and upc, uid and isVip are re-read from current state.
 * Data class equality and copy also ignore these body properties.
 */
@Parcelize
data class VideoDownloadParams(
    val vid: String,
    val definition: String,
    val cid: String?,
    val lid: String?,
    val payStatus: String?,
    @SerializedName("aid")
    val articleId: String? = "",
    @SerializedName("atype")
    val articleType: String? = "",
    @SerializedName("atitle")
    val title: String? = "",
    @SerializedName("vtitle")
    val vtitle: String? = "",
    @SerializedName("imgUrl")
    val imgUrl: String? = "",
    @SerializedName("fileBytes")
    var fileSizeByte: Long = 0,
    @SerializedName("totalSeconds")
    var totalSeconds: Long = 0
) : Parcelable {

    /** 是否是恢复下载的 */
    var isResume: Boolean = false

    /** 允许使用手机流量下载 */
    var enableMobileNetDownload: Boolean = false

    /** UPC 参数，条件不满足时为空串 */
    val upc: String = if (TVKNetworkUtils.isMobileNetwork()) TVKCommParams.getOriginalUpc() else ""

    /**
     * Like upc, this is 0 off mobile networks. It runs its own network check, so the two values
     * may disagree if connectivity changes in between.
     */
    val upcState: Int = if (TVKNetworkUtils.isMobileNetwork()) TVKCommParams.getUpcState() else 0

    /** 用户UID */
    val uid = VideoAuthPrefs.getVuid()

    /** 是否是VIP用户 */
    val isVip = VideoAuthPrefs.isVip()

    /**
     * There is no backing field, so each read builds a new provider and invokes it.
     */
    val cookie: String
        get() = QimeiParamProvider()()
}

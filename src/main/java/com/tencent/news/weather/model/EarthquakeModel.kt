package com.tencent.news.weather.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.core.extension.isTrue
import java.io.Serializable

/**
 * 服务器返回的地震数据
 *
 * @param cmsId 地震的cms id
 * @param adCode 用户adCode
 * @param title 标题
 * @param subTitle 地震描述
 * @param scheme 地震内容scheme
 * @param buttonText 推送按钮文案
 * @param reserve 预留字段
 */
data class EarthquakeModel(
    @SerializedName("cmsid")
    var cmsId: String?,
    @SerializedName("adcode")
    var adCode: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("sub_title")
    var subTitle: String?,
    @SerializedName("scheme")
    var scheme: String?,
    @SerializedName("button_text")
    var buttonText: String?,
    @SerializedName("reserve")
    var reserve: String?
): Serializable {
    /**
     * 返回false说明数据返回错误
     */
    fun isDataValid(): Boolean = title?.isNotBlank().isTrue() && scheme?.isNotBlank().isTrue()
}

/*
 * Carries a page's share title, URL host, summary and logo URL, mapped from snake_case JSON keys;
 * shareContent reads share_summary.
 */
package com.tencent.news.webview

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareDataConfig(
    @SerializedName("share_title") val shareTitle: String = "",
    @SerializedName("share_url_host") val shareUrlHost: String = "",
    @SerializedName("share_summary") val shareContent: String = "",
    @SerializedName("share_logo") val shareLogoUrl: String = ""
) : Serializable

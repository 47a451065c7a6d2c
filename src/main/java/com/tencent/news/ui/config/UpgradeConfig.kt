/*
 * Carries body-text styling parsed by Gson: font size, bold flag, alignment code, and day and
 * night text and link colors held as strings.
 */
package com.tencent.news.ui.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key absent from the JSON yields null.
 */
data class UpgradeConfig(

    /**
     * 正文字号
     */
    @SerializedName("fontSize")
    val fontSize: Int?,

    /**
     * 正文字重
     */
    @SerializedName("boldFont")
    val boldFont: Boolean?,

    /**
     * 对齐方式
     */
    @SerializedName("textAlignment")
    val textAlignment: Int?,

    /**
     * 正文字色
     */
    @SerializedName("textColor")
    val textColor: String?,

    /**
     * 正文夜间字色
     */
    @SerializedName("nightTextColor")
    val nightTextColor: String?,

    /**
     * 正文链接色
     */
    @SerializedName("linkTextColor")
    val linkTextColor: String?,

    /**
     * 正文链接夜间色
     */
    @SerializedName("nightLinkTextColor")
    val nightLinkTextColor: String?

) : Serializable

/*
 * Holds a hot-spot template's display settings as mapped by Gson from its JSON keys: cover image,
 * template id, titles and an optional day/night tint. Quote and mask arrive as integer flags and
 * are read as booleans. The tint color is handed out only when both its strings are present.
 */
package com.tencent.news.model.pojo.read24hours

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * "template": {
 *          "is_quote": "0",
 *          "is_mask": "1",
 *          "template_id": "1",
 *          "title": "这不是一个很heavy的doc",
 *          "title_top_intro": "THE DEPTHS OF",
 *          "sub_title": "123456789022334445"
 *       },
 */
data class HotSpotTemplateInfo(
    @SerializedName("cover_image")
    val coverImage: String? = null,

    @SerializedName("template_id")
    val templateId: Int = 0,

    @SerializedName("title")
    val mainTitle: String? = null,

    @SerializedName("sub_title")
    val subTitle: String? = null,

    @SerializedName("is_quote")
    val isQuote: Int = 0,

    @SerializedName("title_top_intro")
    val titleTopIntro: String? = null,

    /**
     * 是否有色块遮罩
     */
    @SerializedName("is_mask")
    val isMask: Int = 0,

    @SerializedName("tint_color")
    val tintColor: HotSpotTemplateTintColor? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -3134815045026381226L
    }

    /**
     * Only the value 1 counts as true, so a missing field (default 0) or any other number reads as
     * false.
     */
    fun hasQuote() = 1 == isQuote
    fun hasMask() = 1 == isMask

    /**
     * Gives null when the tint is absent or either color is null or empty.
     */
    fun getValidTintColor(): HotSpotTemplateTintColor? = tintColor?.takeIf { it.isValid() }
}

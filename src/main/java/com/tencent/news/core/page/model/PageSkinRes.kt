package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * The skin of a page (event, topic ...): the colours its header, bar, catalogue, titles and focus
 * buttons take instead of the theme's. A page hands it to the items it shows as extra data
 * ("key_page_skin_res").
 */
@Serializable
class PageSkinRes : IKmmKeep {
    /** Background colour of the page (its header). */
    var skinColor: SkinColor? = null

    /** Background colour of the page's bars. */
    var barBgColor: SkinColor? = null

    /** Background image of the page's bars (used where no bar colour is set). */
    var barBgImage: SkinImage? = null

    /** Background colour of the comment (input) box on the page's bottom bar. */
    var barCommentColor: SkinColor? = null

    /** Day-mode settings of the skin. */
    var day: PageSkinDay? = null

    var catalogueColor: SkinColor? = null

    /** Title colour of the page's items. */
    var comAllTitleColor: SkinColor? = null

    /** Focus button of the page header: background and text. */
    var focusColor: SkinColor? = null
    var focusTextColor: SkinColor? = null

    /** Focus buttons of the page's items: background and text. */
    var comFocusColor: SkinColor? = null
    var comFocusTextColor: SkinColor? = null

    fun hasSkinColor(): Boolean = skinColor != null
}

/*
 * Immutable value with a title, name, bnext flag and separate day and night Int font colors.
 */
package com.tencent.news.model.pojo

data class CommentSectionTitleItemPB(
    val title: String,
    val bnext: Int,
    val name: String,
    val font_color: Int,
    val night_font_color: Int
)

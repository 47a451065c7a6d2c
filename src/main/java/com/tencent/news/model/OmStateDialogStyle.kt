package com.tencent.news.model

/**
 * Styles of the creation-state dialog ([UserInfoModel.Data.ActionInfo.style]); any other value
 * shows the default centered dialog.
 */
enum class OmStateDialogStyle(private val style: Int) {
    BOTTOM(1),
    BOTTOM_V2(2);

    fun getStyle(): Int = style
}

package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.core.page.model.PageSkinRes

/**
 * 标题栏标题的 UI 状态。
 */
data class TitleBarTitleState(
    val title: String,
    val iconUrl: String? = "",
    val collapse: Boolean = false,
    val skinRes: PageSkinRes? = null,
) : MviState

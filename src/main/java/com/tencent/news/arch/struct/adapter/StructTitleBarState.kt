package com.tencent.news.arch.struct.adapter

import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.core.page.model.CommonTitleBarWidget
import com.tencent.news.core.page.model.PageSkinRes

/**
 * Struct 频道头部组件的状态。
 *
 * 这里只保留头部视觉状态。
 */
data class StructTitleBarState(
    val widget: CommonTitleBarWidget,
    val collapse: Boolean = false,
    val immersive: Boolean = true,
    val skinRes: PageSkinRes? = null,
) : MviState

package com.tencent.news.widget.titlebar

import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.widget.titlebar.model.TitleBarEntity

/**
 * 页面State.
 */
data class TitleBarState(
    val uiModel: TitleBarEntity
) : MviState

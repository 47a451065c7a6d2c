package com.tencent.news.arch.page.widget

import com.tencent.news.arch.struct.widget.IconState
import com.tencent.news.arch.struct.widget.IconStateHolder

/**
 * 搜索按钮组件状态
 */
data class SearchButtonState (
    override val iconState: IconState,
    val collapse: Boolean,
) : IconStateHolder

package com.tencent.news.arch.struct.widget

/**
 * [ShareButtonViewModel] 持有的 UI 状态。
 */
data class ShareButtonState(
    override val iconState: IconState,
    val collapse: Boolean,
) : IconStateHolder

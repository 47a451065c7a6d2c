/*
 * Immutable UI state for the focus button: its hot event, whether it is collapsed, and its skin.
 */
package com.tencent.news.arch.page.widget

import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.model.pojo.search.HotEvent

data class FocusButtonState(
    val event: HotEvent?,
    val collapse: Boolean = false,
    val skinRes: PageSkinRes? = null,
) : MviState

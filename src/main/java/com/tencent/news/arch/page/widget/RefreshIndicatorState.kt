/*
 * Title-bar icon state that also records whether the refresh loading indicator should be shown.
 */
package com.tencent.news.arch.page.widget

import com.tencent.news.arch.struct.widget.IconState
import com.tencent.news.arch.struct.widget.IconStateHolder

data class RefreshIndicatorState(
    val showLoading: Boolean,
    override val iconState: IconState,
) : IconStateHolder

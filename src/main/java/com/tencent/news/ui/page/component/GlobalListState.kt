/*
 * Mavericks state that pairs the list query state with the page state.
 */
package com.tencent.news.ui.page.component

import android.os.Bundle
import com.airbnb.mvrx.MavericksState

/**
 *
 * 全局的界面状态
 *
 */
class GlobalListState(
    val listState: ListQueryState = ListQueryState.DefaultQueryState.DEFAULT,
    val pageState: PageState = PageState()
) : MavericksState {
    /**
     * Only pageState is built from the bundle; listState keeps its DEFAULT value.
     */
    constructor(bundle: Bundle) : this(pageState = PageState(bundle)) {}
}

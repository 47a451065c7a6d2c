/*
 * Implemented by widget views to expose a view component that accepts intents of type I.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.mvi.presentation.MviIntent

interface WidgetViewModelOwner<I : MviIntent> {
    fun getViewModel2(): ViewComponent<*, I, *, *>
}

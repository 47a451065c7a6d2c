/*
 * MVI state type that exposes a nested icon state for rendering.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.mvi.presentation.MviState

interface IconStateHolder : MviState {
    val iconState: IconState
}

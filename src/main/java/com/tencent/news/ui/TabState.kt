/*
 * MVI intent with two tab states: Idle and Ready.
 */
package com.tencent.news.ui

import com.tencent.news.arch.mvi.presentation.MviIntent

sealed class TabState : MviIntent {

    object Idle : TabState()

    object Ready : TabState()
}

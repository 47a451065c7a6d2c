/*
 * A closed set of three singleton cases, usable anywhere an MviIntent is expected.
 */
package com.tencent.news.ui

import com.tencent.news.arch.mvi.presentation.MviIntent

sealed class DetailViewState : MviIntent {


    object DetailStateA : DetailViewState()

    object DetailStateB : DetailViewState()

    object DetailStateC : DetailViewState()

}

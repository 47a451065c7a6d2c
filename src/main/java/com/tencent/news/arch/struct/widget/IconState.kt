/*
 * Immutable MVI state describing an icon's text, size and separate day and night colours.
 */
package com.tencent.news.arch.struct.widget

import androidx.annotation.ColorInt
import com.tencent.news.arch.mvi.presentation.MviState

data class IconState(val iconText: String, val width: Int, val height: Int, @ColorInt val iconDayColor: Int, @ColorInt val iconNightColor: Int) : MviState

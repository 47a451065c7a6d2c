/*
 * Black and white at alpha 0 and 0.2, each built once on first read and cached by lazy. Plain
 * getter functions return the same values.
 */
package com.tencent.news.share.pager

import android.graphics.Color
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getColorWithAlpha
import com.tencent.news.res.ResColors

val BLACK0: Int by lazy { getColorWithAlpha(getColorById(ResColors.black), 0.0f) }

val BLACK2: Int by lazy { getColorWithAlpha(getColorById(ResColors.black), 0.2f) }

val WHITE0: Int by lazy { getColorWithAlpha(Color.WHITE, 0.0f) }

val WHITE2: Int by lazy { getColorWithAlpha(Color.WHITE, 0.2f) }

fun getBlack0Color(): Int = BLACK0

fun getBlack2Color(): Int = BLACK2

fun getWhite0Color(): Int = WHITE0

fun getWhite2Color(): Int = WHITE2

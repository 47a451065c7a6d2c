/*
 * Top-level functions that return resources for styling the search box: a divider colour, a
 * background drawable, a divider height in pixels, and the colour of the rolling search words.
 * Because of the JvmName, Java callers reach them as static methods of SearchThemeRes. Only the
 * divider colour depends on the nav-top upgrade experiment, and it is checked again on every call.
 */
@file:JvmName("SearchThemeRes")

package com.tencent.news.search.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.tencent.news.basebiz.BaseBizDimens
import com.tencent.news.basebiz.BaseBizDrawables
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResColors
import com.tencent.news.utils.remotevalue.ClientExpHelper

fun getDividerRes() = if (ClientExpHelper.isNavTopMajorUpgradeEnabled()) ResColors.g4_s10 else ResColors.g4_s9

@DrawableRes
fun getBackgroundRes() = BaseBizDrawables.search_input_bg

/**
 * Turns the D1B dimension into pixels again on each call, so it follows the current display
 * metrics.
 */
@Px
fun getDividerHeightPx() = BaseBizDimens.D1B.getDimenPixels()

/**
 * The rolling search words' text colour on the home top bar.
 */
@ColorRes
fun getTextColor() = AttrRes2.attrGroup4Sub9

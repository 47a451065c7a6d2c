package com.tencent.news.skin

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * Skin-following background colour for a view (day/night resolved by SkinHelper).
 */
fun View.setSkinBackgroundColor(@ColorRes colorRes: Int) = SkinHelper.setViewBackgroundRes(this, colorRes)

/**
 * Re-tints an icon-font TextView: the icon is the text, so its colour is the text colour.
 */
fun TextView.updateIcon(@ColorRes colorRes: Int) = SkinHelper.setTextColorRes(this, colorRes)

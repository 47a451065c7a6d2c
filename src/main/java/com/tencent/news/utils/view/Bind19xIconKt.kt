package com.tencent.news.utils.view

import android.util.TypedValue
import android.widget.TextView

/**
 * Sizes an icon-font TextView to the 19dp icon size used by title-bar icons.
 */
fun TextView.bind19xIcon() = setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)

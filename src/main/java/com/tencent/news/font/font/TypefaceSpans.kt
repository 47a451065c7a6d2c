/*
 * Picks a typeface span by platform level. API 28 (P) and above use the framework
 * TypefaceSpan(Typeface) constructor, which exists only there, while older versions fall back to
 * TypefaceMetricSpan.
 */
package com.tencent.news.font.font

import android.annotation.TargetApi
import android.graphics.Typeface
import android.os.Build
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

fun create(typeface: Typeface): MetricAffectingSpan {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        createSystemSpan(typeface)
    } else {
        TypefaceMetricSpan(typeface)
    }
}

@TargetApi(Build.VERSION_CODES.P)
fun createSystemSpan(typeface: Typeface): TypefaceSpan {
    return TypefaceSpan(typeface)
}

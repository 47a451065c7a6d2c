/*
 * Carries the view name, context and attributes given to each interceptor.
 */
package com.tencent.news.pump

import android.content.Context
import android.util.AttributeSet

data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet
)

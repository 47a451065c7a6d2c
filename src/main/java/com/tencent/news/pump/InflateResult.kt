/*
 * Interceptor output; view and attrs may be null, and the empty companion allows companion
 * extensions.
 */
package com.tencent.news.pump

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet?
) {
    companion object
}

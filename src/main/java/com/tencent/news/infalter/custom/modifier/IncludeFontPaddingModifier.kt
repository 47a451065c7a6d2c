/*
 * Turns off includeFontPadding on every TextView result, dropping the extra space Android reserves
 * above and below glyphs. Other views and null views are left as they are.
 */
package com.tencent.news.infalter.custom.modifier

import android.widget.TextView
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.InterceptorCallback

class IncludeFontPaddingModifier : InterceptorCallback {

    override fun onIntercepted(request: InflateRequest, result: InflateResult) {
        result.view?.let { it as? TextView }?.apply {
            includeFontPadding = false
        }
    }
}

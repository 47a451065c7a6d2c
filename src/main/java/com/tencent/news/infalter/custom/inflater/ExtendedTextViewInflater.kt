/*
 * Replaces a plain TextView tag with CustomTextViewExtend when the attrs enable emoji support;
 * otherwise it returns null, so other interceptors or the default inflation handle the tag.
 */
package com.tencent.news.infalter.custom.inflater

import android.graphics.text.LineBreaker
import android.os.Build
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.ViewInterceptor
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.textsize.CustomTextViewExtend

class ExtendedTextViewInflater : ViewInterceptor {
    override fun createView(request: InflateRequest): InflateResult? {
        var inflateResult: InflateResult? = null
        // Only the bare tag name matches, so a fully qualified TextView subclass name is left
        // alone.
        if (request.name == "TextView" && CustomTextView.isEnableEmoji(request.context, request.attrs) ) {
            val view = CustomTextViewExtend(request.context, request.attrs)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE)
            }
            // This is the same skin tagging as in EllipsizeTextViewInflater, needed because this
            // view also skips default creation.
            SkinInternalHelper.setSkinAttrTag(view, request.context, request.attrs)
            inflateResult = InflateResult(view, request.name, request.context, request.attrs)
        }

        return inflateResult
    }
}

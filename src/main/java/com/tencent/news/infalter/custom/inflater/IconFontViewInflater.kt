/*
 * Swaps an IconFontView tag for a SkinIconFontView and returns null for all other tags.
 */
package com.tencent.news.infalter.custom.inflater

import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.ViewInterceptor
import com.tencent.news.utilshelper.SkinIconFontView

class IconFontViewInflater : ViewInterceptor {
    override fun createView(request: InflateRequest): InflateResult? {
        // Layouts must use the fully qualified class name for this match, and the result reports
        // the SkinIconFontView class name rather than the requested one.
        if (IconFontView::class.java.canonicalName==request.name) {
            return InflateResult(SkinIconFontView(request.context,request.attrs),
                SkinIconFontView::class.java.name,
                request.context, request.attrs)
        }

        return null
    }
}

/*
 * After inflation, tags the view under FONT_TAG_KEY with true when its attrs force a self custom
 * font. Views without that setting, and null views, are left untagged.
 */
package com.tencent.news.infalter.custom.modifier

import com.tencent.news.font.api.FontApiTextService
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.InterceptorCallback
import com.tencent.news.textsize.CustomTextView

class CustomFontTagModifier : InterceptorCallback {
    override fun onIntercepted(request: InflateRequest, result: InflateResult) {
        if (CustomTextView.isForceSelfCustomFont(result.context, result.attrs)) {
            result.view?.setTag(FontApiTextService.FONT_TAG_KEY, true)
        }
    }
}

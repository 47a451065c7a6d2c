/*
 * Replaces a plain TextView tag with an EmojiCustomEllipsizeTextView when the attrs ask for
 * full-text truncation, and sets its visible line count, ellipsis label and colour; any other tag
 * yields null.
 */
package com.tencent.news.infalter.custom.inflater

import android.graphics.text.LineBreaker
import android.os.Build
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.ViewInterceptor
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.utils.remotevalue.ClientExpHelper

class EllipsizeTextViewInflater : ViewInterceptor {
    override fun createView(request: InflateRequest): InflateResult? {
        return if (request.name == "TextView" && CustomTextView.isEnableFullTextTruncation(request.context, request.attrs) ) {
            val customTextView = EmojiCustomEllipsizeTextView(request.context, request.attrs)
            customTextView.apply {
                // The line limit comes from a client experiment value, not from the layout attrs.
                setMaxShowLine(ClientExpHelper.getNewsWeiboLineNum())
                setCustomEllipsize("全文")
                setEllipsizeColor(AttrRes2.attrGroup4Sub13)
            }
            // setBreakStrategy only exists from API 23, so older devices keep the default
            // strategy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                customTextView.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE)
            }
            // The view is built directly rather than by LayoutInflater, so its attrs are handed to
            // the skin helper here.
            SkinInternalHelper.setSkinAttrTag(customTextView, request.context, request.attrs)
            InflateResult(customTextView, request.name, request.context, request.attrs)
        } else {
            null
        }
    }
}

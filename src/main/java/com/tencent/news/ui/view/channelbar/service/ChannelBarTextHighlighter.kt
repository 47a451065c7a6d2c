/*
 * Highlights the first number in a channel title by wrapping it in a span from the font render
 * service, leaving the text unchanged when no number is found.
 */
package com.tencent.news.ui.view.channelbar.service

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.channelbar.service.ChannelBarBinder
import com.tencent.news.font.api.service.FontRenderService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil

class ChannelBarTextHighlighter : ChannelBarBinder {

    // Applies the font service's span to the first number found in the channel title.
    override fun bind(view: TextView?, item: ChannelItem?, config: ChannelBarConfig?) {
        if (view == null) return
        val channelText = if (view.text != null) view.text.toString() else null
        val numberStr = StringUtil.extractFirstNumber(channelText)
        if (!TextUtils.isEmpty(numberStr)) {
            val style = SpannableString(channelText)
            val span = Services.get(FontRenderService::class.java)?.createSpan()
            // Only the first occurrence is styled; for "Top 10" with "10" extracted, indexStart is
            // 4 and the span covers indices 4 to 6.
            val indexStart = channelText.toString().indexOf(numberStr, 0, false)
            // Inclusive-exclusive means text inserted at the start joins the span, while text
            // inserted at the end does not.
            style.setSpan(span, indexStart, indexStart + numberStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view.text = style
        }
    }
}

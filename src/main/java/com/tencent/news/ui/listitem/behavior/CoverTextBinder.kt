/*
 * Shows a cover title and optional subtitle over a list image from an Item. bindCoverTitle is the
 * entry point. An empty coverTitle hides both containers and stops there. Otherwise it sizes and
 * scales the title text, subtitle text and title container, fills the texts, and makes both
 * containers visible. bindCoverSubTitle fills the subtitle with letter-spacing spans and hides
 * only the subtitle TextView when there is no subtitle. Both TextViews are looked up inside
 * titleContainer when the binder is built.
 */
package com.tencent.news.ui.listitem.behavior

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.tencent.news.CommonResIds
import com.tencent.news.extension.getDimenFloatOffset
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleMargins

class CoverTextBinder(
    var titleContainer: View?,
    var subtitleContainer: View?
) {
    /**
     * Looked up once at construction and the font is applied here, so later binds only change
     * size, margins and text.
     */
    var titleText: TextView? = titleContainer?.findViewById<TextView>(CommonResIds.title)?.also { it.applyFont() }
    var subtitleText: TextView? = titleContainer?.findViewById<TextView>(ResIds.subTitle)

    /**
     * 显示列表图片大标题
     */
    fun bindCoverTitle(item: Item?) {
        val coverTitle = item?.coverTitle
        // Only null or empty skips the bind; a title made of spaces passes and is shown as an
        // empty string after trim.
        if (coverTitle.isNullOrEmpty()) {
            titleContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            subtitleContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }

        titleText?.run {
            // 标题字体大小
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(ResourceIds.dimen0S))
            // 标题margin
            scaleMargins()
            // 展示标题
            ViewUtils.setTextValue(this, coverTitle.trim())
        }

        subtitleText?.run {
            // 副标题字体大小
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(ResourceIds.dimen0J))
            // 副标题margin
            scaleMargins()
            // Subtitle visibility is decided inside this call, while subtitleContainer is still
            // shown below even if the subtitle TextView ends up hidden.
            bindCoverSubTitle(this, item)
        }

        titleContainer?.run {
            // 标题高度
            scaleHeight(ResourceIds.dimen0M, false)
            // 标题margin
            scaleMargins()
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        subtitleContainer?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示列表图片副标题
     */
    fun bindCoverSubTitle(subtitleText: TextView, item: Item?) {
        val coverSubTitle = item?.coverSubTitle
        if (coverSubTitle.isNullOrEmpty()) {
            if (subtitleText.visibility != View.GONE) {
                subtitleText.visibility = View.GONE
            }
            return
        }
        val text = SpannableStringBuilder().apply { append(coverSubTitle) }
        // 副标题以"——"开头时,对这两个字符单独设置样式
        val count = if (coverSubTitle.startsWith("——")) {
            text.setSpan(NoLetterSpacingSpan(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            2
        } else {
            0
        }
        // The wide span covers everything after the dash prefix. For "——ab" (length 4) the dashes
        // get span 0..2 without spacing and "ab" gets 2..4; without the prefix the wide span
        // covers 0..length.
        text.setSpan(WideLetterSpacingSpan(), count, coverSubTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        subtitleText.text = text
        if (subtitleText.visibility != View.VISIBLE) {
            subtitleText.visibility = View.VISIBLE
        }
    }
}

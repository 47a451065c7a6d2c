/*
 * Text helpers for video cell labels. bindRecommendReason fills a label from an item's recommend
 * reason. In debug mode with FeatureGate on, it may replace that text with algorithm info decoded
 * by decodeUnicodeEscapes. It then sets visibility from the resulting text and finally calls
 * resetTextPadding, which styles the label and picks its background and padding from a remote
 * experiment value. getVideoCount separately combines an item's videoNum with an adapter's data
 * count, discounting one advert.
 */
@file:JvmName("CellTextUtils")

package com.tencent.news.video.list.cell

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.FeatureGate
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utilshelper.ViewStyleHelper

fun resetTextPadding(view: TextView) {
    ViewStyleHelper.applyStyle(view)

    // When FeatureGate is enabled the label keeps only the ViewStyleHelper style; its background
    // and padding are left as they were.
    if (FeatureGate.isEnabled()) {
        return
    }

    // Values 1 and 2 select one of two recommend-label backgrounds with identical padding; every
    // other value clears the background and zeroes the padding.
    when (ClientExpHelper.getVideoDetailRecommendLabelBgColor()) {
        1 -> {
            SkinHelper.setViewBackgroundRes(view, ResIdsPrimary.recommendLabelBg)
            view.setPadding(
                DimenUtils.dimenPx(ResIds.labelPaddingHorizontal), DimenUtils.dimenPx(ResIds.labelPaddingVertical),
                DimenUtils.dimenPx(ResIds.labelPaddingHorizontal), DimenUtils.dimenPx(ResIds.labelPaddingVertical)
            )
        }
        2 -> {
            SkinHelper.setViewBackgroundRes(view, ResIdsPrimary.recommendLabelBgAlt)
            view.setPadding(
                DimenUtils.dimenPx(ResIds.labelPaddingHorizontal), DimenUtils.dimenPx(ResIds.labelPaddingVertical),
                DimenUtils.dimenPx(ResIds.labelPaddingHorizontal), DimenUtils.dimenPx(ResIds.labelPaddingVertical)
            )
        }
        else -> {
            view.setBackgroundDrawable(null)
            view.setPadding(0, 0, 0, 0)
        }
    }
}

/**
 * 将\\u4e8b\\u4ef6 字符串 转化为 普通中文字符串
 */
fun decodeUnicodeEscapes(str: String?): String? {
    // Null or empty input yields null, while a parse failure inside the loop yields an empty
    // string instead.
    if (str.isNullOrEmpty()) return null
    try {
        val builder = StringBuilder()
        var currentIndex = 0
        var unicodeIndex: Int = str.indexOf("\\u", currentIndex)
        while (unicodeIndex != -1) {
            val substring = str.substring(currentIndex, unicodeIndex)
            builder.append(substring)
            if (unicodeIndex + 5 < str.length) {
                currentIndex = unicodeIndex + 6
                builder.append(str.substring(unicodeIndex + 2, currentIndex).toInt(radix = 16).toChar())
            } else {
                // 末尾不完整的转义原样保留
                currentIndex = unicodeIndex
                break
            }
            unicodeIndex = str.indexOf("\\u", currentIndex)
        }
        builder.append(str.substring(currentIndex))
        return builder.toString()
    } catch (th: Exception) {
    }
    return ""
}

/**
 * Starts from the adapter's data count, which is 0 without an adapter, subtracts one if an advert
 * is present, then caps a parsable videoNum by that count. Example: 10 rows with an advert give 9.
 * videoNum "12" returns 9, "5" returns 5, "abc" returns 0, and an empty videoNum returns 9.
 */
fun getVideoCount(videoInfo: Item?, listDebugParam: ListDebugAdapter?): Int {
    val count: String = videoInfo?.videoNum ?: ""

    var dataCount: Int = listDebugParam?.getDataCount() ?: 0

    // 列表中有广告时，数量少一个
    for (i in 0 until dataCount) {
        // The break makes the subtraction happen at most once, however many adverts the list
        // holds.
        if (listDebugParam?.getItemFromAdapter(i)?.isAdvert().isTrue) {
            dataCount--
            break
        }
    }
    if (!TextUtils.isEmpty(count)) {
        dataCount = try {
            count.toInt().coerceAtMost(dataCount)
        } catch (e: NumberFormatException) {
            0
        }
    }
    return dataCount
}

fun bindRecommendReason(recommendLabel: TextView?, videoInfo: Item?) {
    val textView = recommendLabel ?: return
    // Clearing first means a label reused for another item does not keep the previous reason.
    textView.text = ""
    if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getRmdReason())) {
        textView.text = videoInfo.getRmdReason()
    }
    // Debug-only path. With non-empty alginfo, the label shows the reason, a blank line and the
    // decoded alginfo, or alginfo alone when there is no reason. The whole text is passed through
    // decodeUnicodeEscapes, and the label is raised above its siblings.
    if (AppUtil.isDebugMode() && FeatureGate.isEnabled() && videoInfo?.getAlginfo() != null) {
        val rmdReason = videoInfo.getRmdReason()
        val alginfo = videoInfo.getAlginfo()
        if (!TextUtils.isEmpty(alginfo)) {
            textView.text = decodeUnicodeEscapes(if (StringUtil.isEmpty(rmdReason)) alginfo else
                """
                            $rmdReason
                            
                            ${decodeUnicodeEscapes(alginfo)}
                            """.trimIndent())
            textView.bringToFront()
        }
    }
    // Only non-empty text makes the label visible; null or empty text hides it.
    if (textView.text == null) {
        textView.visibility = View.GONE
    } else if (textView.text.toString().isEmpty()) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
    }
    // Runs last, after visibility is decided, so style, background and padding apply even to a
    // hidden label.
    resetTextPadding(textView)
}

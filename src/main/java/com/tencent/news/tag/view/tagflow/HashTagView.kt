/*
 * Shows the tag name with a "#" in front, and only the "#" is coloured with the skin's hash
 * colour.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil

open class HashTagView(context: Context) : BaseTagView(context) {
    override fun getLayoutId(): Int = NewsListResourceIds.hashTagLayout

    /**
     * A null or empty name gives an empty builder, so no lone "#" appears. For the name "news" the
     * result is "#news", and the colour span covers only index 0 to 1.
     */
    override fun buildText(item: TagInfoItem): CharSequence {
        val str = item.name
        if (str.isNullOrEmpty()) {
            return SpannableStringBuilder()
        }

        val hashColorSpan = ForegroundColorSpan(getHighlightColor())
        val prefixSpannableStr = SpannableStringBuilder("#").apply {
            // INCLUSIVE_EXCLUSIVE means text appended after the "#" does not take the colour.
            setSpan(hashColorSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val str2 = StringUtil.nullToEmpty(str)
        var itemText = SpannableStringBuilder().apply {
            append(prefixSpannableStr)
            append(str2)
        }
        return itemText
    }

    /**
     * Open so subclasses can choose another colour. It is read from the context's current skin on
     * every buildText call.
     */
    open fun getHighlightColor(): Int {
        return SkinHelper.getContextColor(context, AttrRes2.hashColor)
    }
}

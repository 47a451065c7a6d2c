/*
 * Binds each LinkData title into a marquee TextView. When both the day and night icon URLs are
 * set, it appends an icon loaded from a URL after the title.
 */
package com.tencent.news.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.tencent.news.model.pojo.LinkData
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.UrlImageSpan
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

/**
 *
 * 实现跑马灯标题自定义样式
 *
 * 1.实现ImageSpan，设置target和size
 * 2.重写bindView，把ImageSpan插进SpannableString
 */
class LinkIconTextAdapter : MarqueeAdapter<LinkData>() {

    override fun bindItemView(view: TextView, position: Int) {
        val lastItem: LinkData = getItem(position)

        val ssb = SpannableStringBuilder(lastItem.title)
        // If either icon URL is null or blank, the title is shown as plain text with no padding
        // added.
        if (!lastItem.recIconDay.isNullOrBlank() && !lastItem.recIconNight.isNullOrBlank()) {
            // The three spaces give the span characters to cover. For example, a five-character
            // title becomes eight characters, and the span covers index 7 to 8, so it replaces the
            // last space and no title text.
            ssb.append("   ")
            // 图标放到最右面
            val span = UrlImageSpan(view.context)
            // isNightMode() is true for the day skin, so day loads recIconDay and night recIconNight; both must be non-blank
            // to reach here.
            span.url = if (SkinHelper.isNightMode()) lastItem.recIconDay else lastItem.recIconNight
            span.targetView = view
            // The icon height comes from the value AdapterDimens caches, so every bound row uses
            // the same icon height.
            span.displayHeight = AdapterDimens.getIconSize()
            ssb.setSpan(span, ssb.length - 1, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        view.text = ssb
    }

    /**
     * This override is left empty, so all binding happens in bindItemView.
     */
    override fun bindViews(views: MutableList<TextView>?, index: Int) {
    }
}

/*
 * Fills a cell's abstract view from the item title and hides the view when there is no title.
 */
package com.tencent.news.qa.feed.view

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

object QaFeedTitleBinder {

    fun bindTitle(item: Item, tv: TextView?) {
        // The text set on the view is trimmed, and emoji views get 全文 as their ellipsis label,
        // drawn in the attrGroup4Sub10 color.
        if (!StringUtil.isEmpty(item.title)) {
            ViewUtils.setVisibleOrGone(tv, true)
            ViewUtils.setTextValue(tv, item.title.trim())
            //添加（全文）
            if (tv is EmojiCustomEllipsizeTextView) {
                tv.setCustomEllipsize("全文")
                tv.setEllipsizeColor(AttrRes2.attrGroup4Sub10)
            }
        } else {
            // With an empty title the view is set to gone, so it takes no layout space.
            ViewUtils.setVisibleOrGone(tv, false)
        }
    }

}

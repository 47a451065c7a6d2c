/*
 * Title binding shared by the question cells. The text shown comes from the item's question title
 * rather than the passed title, and every line limit is lifted before the built title is set.
 */
package com.tencent.news.qa.feed.view

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.ViewUtils

class QaFeedTitleBehavior : TitleTextBehavior() {

    override fun chooseTitleText(title: String?, item: Item?): String {
        // Gives an empty string when the item, its qaInfo or the question title is null. The title
        // argument is never used.
        return item?.qaInfo?.questionTitle ?: ""
    }

    override fun bindTitleView(target: TextView?, title: String?, item: Item?) {
        // Both the plain and the emoji line limits are lifted, so a long question is not cut off.
        target?.maxLines = Int.MAX_VALUE
        if (target is EmojiCustomEllipsizeTextView) {
            target.setMaxShowLine(Int.MAX_VALUE)
        }
        ViewUtils.setTextValue(target, buildTitle(title, item))
    }

    override fun bindText(textView: TextView?, text: String?, item: Any?) {
        bindTitleView(textView, text, item as Item?)
    }

}

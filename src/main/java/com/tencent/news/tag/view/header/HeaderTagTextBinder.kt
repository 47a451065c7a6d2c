/*
 * Chooses the header text for a tag item by its subscription state and sets it on a TextView.
 */
package com.tencent.news.tag.view.header

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.data.ItemClassifier
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.ui.listitem.behavior.ItemBinder
import com.tencent.news.utils.view.ViewUtils

class HeaderTagTextBinder : ItemBinder<TextView> {
    override fun bind(view: TextView, item: Item?, channel: String?) {
        bindText(view, item, channel)
    }

    fun resolveText(item: Item?): String? {
        if (item == null) return null
        // An unsubscribed tag shows the follower count; a subscribed one shows its label word
        // instead.
        return if (!TagFocusCache.getInstance().isSubscribedId(ItemClassifier.getTagInfoId(item))) {
            HeaderLabelText.getFollowerText(item)
        } else {
            HeaderLabelText.getLabelWord(item)
        }
    }

    fun bindText(view: TextView?, item: Item?, channel: String?) {
        // Both ItemBinder.bind and direct callers end up here.
        ViewUtils.setTextOrGone(view, resolveText(item))
    }
}

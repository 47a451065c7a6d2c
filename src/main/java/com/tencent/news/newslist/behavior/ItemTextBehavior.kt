/*
 * Builds list item title text by choosing the title through the parent behavior, then passing it
 * through ListItemUtils.appendUpLabelSimple.
 */
package com.tencent.news.newslist.behavior

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

class ItemTextBehavior : TitleTextBehavior() {
    override fun buildText(time: String?, extraData: Any?): CharSequence? {
        // extraData must be an Item or null, or the cast throws.
        return buildTitle(time, extraData as Item?)
    }

    override fun buildTitle(time: String?, extraData: Item?): CharSequence? {
        val title = super.chooseTitleText(time, extraData)
        return if (!title.isNullOrEmpty()) ListItemUtils.appendUpLabelSimple(title, time, extraData) else ""
    }
}

/*
 * Title text behavior that uses the item's abstract as the title when it has one and otherwise
 * falls back to the base choice. Video items always fall back, because their abstract is treated
 * as empty.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.ViewUtils

internal class Tag724TextCell(context: Context) : TitleTextBehavior() {

    override fun chooseTitleText(rawText: String?, item: Item?): String {
        // For example, a null or "" abstract fails takeIf, so rawText goes to
        // super.chooseTitleText.
        return getAbstractOrEmpty(item).takeIf { !it.isNullOrEmpty() } ?: super.chooseTitleText(rawText, item)
    }

    override fun bindTitleView(container: TextView?, titleText: String?, item: Item?) {
        // The container is stored in titleView before its text is set.
        titleView = container
        ViewUtils.setTextValue(container, buildTitle(titleText, item))
    }

    private fun getAbstractOrEmpty(item: Item?): String? {
        if (ListItemUtils.isVideoTypeItem(item)) {
            return ""
        }
        return item?.abstract
    }
}

/*
 * Minimal list cell that shows only the item's title in the simple title layout and turns off both
 * root-view and ordinary clicks.
 */
package com.tencent.news.longvideo.list

import android.content.Context
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.type.AbsListItemCell

class LongVideoTitleViewHolder2(context: Context) : AbsListItemCell(context) {
    private val titleView: TextView = container.findViewById(ResIds.titleText)

    override fun setItemData(item: Item?, channelId: String?, position: Int) {
        // A null item sets null text, which leaves the title empty.
        titleView.text = item?.title
    }

    override fun getLayoutId(): Int = NewsListResourceIds.simpleTitleLayout
    override fun canClickRootView(): Boolean = false
    override fun isClickEnabled(): Boolean = false
}

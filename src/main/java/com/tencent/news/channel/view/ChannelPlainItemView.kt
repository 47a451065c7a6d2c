/*
 * Renders a plain channel item whose single name text view carries all of its styling. bind adds a
 * start drawable for the sub channel edit entry and clears drawables otherwise. Highlighting swaps
 * the text color and background on that same view.
 */
package com.tencent.news.channel.view

import com.tencent.news.channel.utils.isSubChannelEditKey
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tnflowlayout.FlowItem

class ChannelPlainItemView : AbsChannelItemView() {
    override fun getLayoutId(): Int {
        return NewsTabLayoutRes.newsLayoutN25
    }

    override fun bind(item: FlowItem) {
        super.bind(item)
        val channelItem = item.data as? ChannelItem
        // If the data is not a ChannelItem, the drawables are left as they were.
        if (channelItem != null) {
            if (isSubChannelEditKey(channelItem)) {
                SkinHelper.setTextCompoundDrawables(
                    nameTv,
                    NewsTabAttrRes.newsAttrEleven,
                    0,
                    0,
                    0,
                )
            } else {
                // This explicit reset stops drawables set by an earlier bind of this view from
                // persisting.
                nameTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Plain items show no separate title, so this does nothing.
     */
    override fun setTitle(title: String) {
    }

    override fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup5)
            SkinHelper.setViewBackgroundRes(nameTv, NewsTabAttrRes.newsAttrSix)
        } else {
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup4Sub9)
            SkinHelper.setViewBackgroundRes(nameTv, NewsTabAttrRes.newsAttrSeven)
        }
    }
}

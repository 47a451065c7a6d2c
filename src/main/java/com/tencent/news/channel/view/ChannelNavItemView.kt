/*
 * Renders a navigation-style channel item in the flow layout. It inflates its own layout, caches a
 * title text view and a container, reports the item to the element reporter, and restyles the
 * title, name and container for the highlighted or normal state. inflateView must run before
 * setTitle or setHighlighted, because the cached views stay null until it does.
 */
package com.tencent.news.channel.view

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channel.utils.isSubChannelEditKey
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.utils.view.ViewUtils

class ChannelNavItemView : AbsChannelItemView() {

    /**
     * Set in inflateView; null before inflation, or if the id is not found in the inflated layout.
     */
    private var titleView: TextView? = null
    private var containerLayout: LinearLayout? = null

    override fun getLayoutId(): Int {
        return NewsTabLayoutRes.newsLayoutN37
    }

    override fun inflateView(group: ViewGroup) {
        super.inflateView(group)
        titleView = itemView?.findViewById(ResIds.y9)
        containerLayout = itemView?.findViewById(NewsTabIdRes.newsIdN3)
    }

    /**
     * Null items are skipped. The element id is em_rank for a sub channel edit key and em_item_nav
     * otherwise, with the channel key and name as params, click reporting on and exposure off. If
     * the data is not a ChannelItem, both params are null.
     */
    override fun reportItemExposure(item: FlowItem?) {
        if (item != null) {
            val channelItem = item.data as? ChannelItem
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(itemView, if (isSubChannelEditKey(channelItem)) "em_rank" else "em_item_nav")
                .putParam("nav_item_id", channelItem?.getChannelKey())
                .putParam("nav_item_name", channelItem?.getChannelName())
                .setClickReportAll(true)
                .setEnableExposure(false)
                .report()
        }
    }

    override fun setTitle(title: String) {
        ViewUtils.setText(titleView, title)
    }

    override fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            // The highlighted state colors the title, the name and the container together, so all
            // three change as one.
            SkinHelper.setViewBackgroundRes(titleView, NewsTabAttrRes.newsAttrOne)
            SkinHelper.setTextColorRes(titleView, AttrRes2.attrGroup5)
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup5)
            SkinHelper.setViewBackgroundRes(containerLayout, NewsTabAttrRes.newsAttrSix)
        } else {
            // The title text is cleared here, so a title from setTitle is dropped whenever the
            // item is set to the normal state.
            ViewUtils.setText(titleView, "")
            SkinHelper.setViewBackgroundRes(titleView, NewsTabAttrRes.newsAttrTwo)
            SkinHelper.setTextColorRes(titleView, AttrRes2.attrGroup4Sub9)
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup4Sub9)
            SkinHelper.setViewBackgroundRes(containerLayout, NewsTabAttrRes.newsAttrSeven)
        }

    }
}

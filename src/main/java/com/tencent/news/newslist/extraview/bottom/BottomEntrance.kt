/*
 * Shows a tappable entry row at the bottom of a news list cell, but only when the item's match
 * type is 14 and no other manager has already claimed the cell. updateBottomEntrance makes that
 * decision and returns whether it took the item. bindBottomEntrance reuses an entrance view
 * already in the layout, or inflates and attaches a new one. setBottomEntranceData then fills in
 * the icon and text, makes a click route to the item's scheme, and registers an exposure report
 * with the scheme details.
 */
package com.tencent.news.newslist.extraview.bottom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.matchType
import com.tencent.news.extension.isNotTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 新闻列表尾部实体信息和入口
 */
class BottomEntrance {
    /**
     * 绑定尾部实体信息与入口数据
     * @param layout 尾部实体布局
     * @param newsListItem 列表数据
     * @param item 新闻条目
     */
    fun bindBottomEntrance(layout: RelativeLayout, newsListItem: NewsListItem, item: Item) {
        // Looks for a child with the entrance_view id from an earlier bind, so inflation and
        // layout setup happen only on the first bind of a layout.
        val view = layout.findViewById<View>(R.id.entrance_view) ?: createEntranceView(layout)
        if (view == null) return
        ViewUtils.setVisibilityValue(view, View.VISIBLE)
        setBottomEntranceData(newsListItem, item, view = view)
    }

    fun createEntranceView(layout: RelativeLayout): View? {
        val view = LayoutInflater.from(layout.context)
            .inflate(R.layout.view_bottom_entrance_layout, layout, false)
            ?: return null
        view.findViewById<TextView>(com.tencent.news.res.R.id.entrance_text)?.maxLines = 1
        view.id = R.id.entrance_view
        // Turns off clipping on the layout and its parent, so the entrance view can draw outside
        // the layout's bounds.
        layout.clipChildren = false
        (layout.parent as? ViewGroup)?.clipChildren = false
        ViewUtils.setTopMarginFromDimen(view, com.tencent.news.res.R.dimen.D15)
        ViewUtils.addViewSafely(layout, view)
        ViewUtils.addRelativeRule(view, RelativeLayout.BELOW, R.id.user_info_container)
        ViewUtils.addRelativeRule(view, RelativeLayout.BELOW, R.id.title_container)
        ViewUtils.addRelativeRule(view, RelativeLayout.BELOW, R.id.abstract_container)
        PageReport.traversePage(view)
        return view
    }

    fun setBottomEntranceData(newsListItem: NewsListItem, data: Item?, view: View) {
        if (data == null) return
        val icon = view.findViewById<AsyncImageView>(R.id.entrance_icon)
        SkinHelper.loadImageWithDefault(icon, data.matchInfo?.iconUrl ?: "", data.matchInfo?.iconUrlNight ?: "", 0)
        // Hides the icon when matchInfo is null, when iconUrl is null or when the URL is blank; a
        // null result from the chain fails the != false check, so it counts as hidden.
        if (data.matchInfo?.iconUrl?.isBlank() != false) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
        }
        ViewUtils.setText(view.findViewById<TextView>(com.tencent.news.res.R.id.entrance_text), data.matchInfo.content)
        view.setOnClickListener {
            // 跳转入口scheme
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.build(view.context, data.matchInfo.scheme).navigate()
            EventCollector.getInstance().onViewClicked(it)
        }
        // Attaches the scheme URL and content type as parameters of the em_scheme exposure event.
        view.reportExposureOnce("em_scheme", true) {
            it.putParam("scheme_url", data.matchInfo.scheme)
            it.putParam("scheme_type", data.matchInfo.contentType)
        }
    }

    /**
     * 更新尾部实体信息与入口
     * @param layout 尾部实体布局
     * @param newsListItem 列表数据
     * @param managerHasExtra 其它管理器已处理该item的元素，返回true，bottomEntrance无需处理该item
     */
    fun updateBottomEntrance(layout: RelativeLayout, newsListItem: NewsListItem, managerHasExtra: Boolean): Boolean {
        val item = newsListItem.item
        // With matchType 14 and managerHasExtra false, the entrance is shown and the method
        // returns true; with managerHasExtra true, or any other type, an existing entrance view is
        // hidden and the method returns false.
        val needShow = item.matchType == 14 && managerHasExtra.isNotTrue()
        if (!needShow) {
            ViewUtils.setVisibilityValue(layout.findViewById(R.id.entrance_view), View.GONE)
            return false
        }
        bindBottomEntrance(layout, newsListItem, item)
        return true
    }
}

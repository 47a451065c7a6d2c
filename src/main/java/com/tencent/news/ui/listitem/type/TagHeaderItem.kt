/*
 * Header row for a news module that shows the module icon, an optional subscription tag label and
 * a click target. setItemData lets the base class bind first, then loads the day and night icons,
 * refreshes the label and installs the click listener. updateItemHelper refreshes only the label.
 * The label shows only when the module id is non-empty and subscribed in TagFocusCache, with text
 * built from subTitle. A click either reports and opens the article, or, when the module disables
 * header clicks, only passes through the event collector.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.news.list.NewsListResourceIdsAlt
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.ui.listitem.BackgroundImageUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TagHeaderItem(context: Context?) : WeiboCountBarViewHolder(context) {
    val tagView: TextView? = container.findViewById(ResIds.tagViewId)
    val iconView: RoundedAsyncImageView =
        container.findViewById(ListResourceIds.module_header_icon)

    companion object {
        private fun handleHeaderClick(holder: TagHeaderItem, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // A click before any item is bound reports nothing and opens nothing; only the
            // collector callbacks run.
            if (null != holder.item) {
                ElementReporter.reportClick(holder.clickableView, null)
                holder.openArticle()
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        private fun handleDisabledClick(v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        loadModuleIcon(item)
        updateTagView()
        bindClickListener()
    }

    override fun getLayoutId(): Int {
        return NewsListResourceIds.tagModuleHeader
    }

    override fun updateItemHelper() {
        super.updateItemHelper()
        updateTagView()
    }

    val subTitle: String? get() = getItem()?.subTitle

    fun getModuleId(): String? {
        return getItem()?.getNewsModule()?.id
    }

    /**
     * 设置点击监听器
     */
    fun bindClickListener() {
        // Only the value 1 disables the click; a missing module or any other value keeps the
        // header clickable. Both branches set a listener, so one from an earlier bind is always
        // replaced.
        val isDisabledClick: Boolean = item.getNewsModule()?.headerDisableClick == 1

        if (!isDisabledClick) {
            container.setOnClickListener { v: View -> handleHeaderClick(this, v) }
        } else {
            container.setOnClickListener { v: View -> handleDisabledClick(v) }
        }
    }

    /**
     * 更新标签视图显示
     */
    fun updateTagView() {
        // The isNotEmpty check short-circuits, so TagFocusCache is never queried with a null or
        // empty id.
        val shouldShow = getModuleId()?.isNotEmpty() == true &&
                TagFocusCache.getInstance().isSubscribedId(getModuleId())

        if (shouldShow) {
            ViewUtils.setTextOrGone(tagView, buildTagText())
        } else {
            // Hidden with GONE when not subscribed, so the label takes no layout space.
            tagView?.visibility = View.GONE
        }
    }

    /**
     * 加载模块图标
     */
    fun loadModuleIcon(item: Item?) {
        val iconUrl = NewsModuleConfig.getModuleIcon(item)
        var iconUrlNight = NewsModuleConfig.getModuleIconNight(item)
        // A null or empty night URL falls back to the day URL, so night mode still gets an icon.
        if (iconUrlNight.isNullOrEmpty()) iconUrlNight = iconUrl
        BackgroundImageUtils.applySkinImageIfValid(
            iconView, iconUrl, iconUrlNight,
            AttrRes2.iconPlaceholder, true
        )
    }

    /**
     * 构建标签文本
     */
    fun buildTagText(): String {
        // For example, subTitle "Sports" yields the prefix string followed by "Sports", while a
        // null or empty subTitle yields the default string alone.
        return if (subTitle.isNullOrEmpty()) {
            AppUtil.getString(NewsListResourceIdsAlt.tagHeaderDefaultText)
        } else {
            AppUtil.getString(NewsListResourceIdsAlt.tagHeaderTextPrefix) + subTitle
        }
    }
}

/*
 * Shows an item's related event in a content view that may begin as a ViewStub and is inflated on
 * first display. bind checks the event with isValidRelation, then either hides the view or fills
 * the title and subtitle and sets a click that routes to the event. Once inflated, the view
 * replaces the stub in contentView, so later hide and show calls only toggle its visibility.
 */
package com.tencent.news.topicweibo.ui

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.topicweibo.WeiboViewIdRes
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 话题@信息 类型热点 保存 View
 */
class RelationEventHolder {
    private lateinit var rootView: View
    private var contentView: View? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    constructor(view: View) {
        rootView = view
        // Null when the root has no view with this id; bind then returns without doing anything.
        contentView = view.findViewById(WeiboViewIdRes.weiboRootView)
    }

    fun bind(item: Item, chlid: String) {
        // 只有当 内容View存在时，才进行bind
        if (contentView == null) {
            return
        }

        val relationInfo: Item? = item.relationEvent
        if (!isValidRelation(relationInfo)) {
            hide()
        } else {
            val info = relationInfo ?: return
            showTexts(info.showTitle, info.title)
            contentView?.setOnClickListener {
                onRelationClick(this, info, chlid, it)
            }
        }
    }

    fun hide() {
        val contentV = contentView
        // A stub that has not been inflated displays nothing yet, so it is left alone.
        if (contentV is ViewStub) {
            return
        } else {
            ViewUtils.setVisibleOrGone(contentView, false)
        }
    }

    fun showTexts(title: String?, subtitle: String?) {
        val contentV = contentView
        if (contentV is ViewStub) {
            // ViewStub 首次显示时才 inflate
            contentView = contentV.inflate()
            // titleView and subtitleView are assigned only in this branch, so they stay null when
            // contentView did not start as a ViewStub.
            titleView = contentView?.findViewById(WeiboViewIdRes.weiboCountView)
            subtitleView = contentView?.findViewById(WeiboViewIdRes.weiboActionView)
        } else {
            ViewUtils.setVisibleOrGone(contentView, true)
        }
        if (contentView != null) {
            titleView?.text = title
            ViewUtils.setBoldFont(titleView)
            subtitleView?.text = subtitle
        }
    }

    private fun onRelationClick(h: RelationEventHolder, relationInfo: Item, chlid: String, it: View) {
        // Navigation starts between the collector's before-click and after-click notifications and
        // uses the root view's context.
        EventCollector.getInstance().onViewClickedBefore(it)
        RouterFacade.requestForItemChannel(h.rootView.context, relationInfo, chlid).start()
        EventCollector.getInstance().onViewClicked(it)
    }
}

/*
 * Detail-page extra item that shows the hot-trace section layout and turns taps on its container
 * into openDetail calls. Binding lets the base class bind first and then adds extra show type
 * 131072 to the item. bindNodeContents then sets the section view's circle width from resources
 * and hands it extraItem. Each tap runs openDetail between the event collector's before and after
 * callbacks, so the report brackets the navigation.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.HotTraceSectionView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 详情页 HotTrace 条目
 */
class HotTraceDetailItem(context: Context) : NewsDetailExtraItem(context) {

    companion object {
        private fun onSectionClick(section: HotTraceDetailItem, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            section.openDetail()
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    // 布局 ID
    override fun getLayoutId(): Int {
        return DetailLayoutIds.hotTraceSection
    }

    // 绑定详情条目数据
    override fun bindDetailItem(item: NewsDetailItem?) {
        super.bindDetailItem(item)
        // Runs after super.bindDetailItem, so the flag goes onto whatever item the base binding
        // left in this.item.
        this.item.addExtraShowType(131072)
    }

    // 设置点击监听器
    override fun setupClickListener() {
        // If container is null, no listener is set and taps do nothing.
        container?.setOnClickListener { v -> onSectionClick(this@HotTraceDetailItem, v) }
    }

    // 绑定视图内容
    override fun bindNodeContents() {
        // HotTraceSectionView 处理
        container?.findViewById<HotTraceSectionView?>(DetailViewIds.hotTraceSectionView)
            ?.apply {
                // Reached only when container exists and holds the section view; otherwise this
                // bind step does nothing.
                setCirclePartWidth(DimenUtils.getDimenPxInt(ResourceIds.hotTraceCircleWidth))
                // The false argument is passed through unchanged to HotTraceSectionView.setData.
                setData(extraItem, false)
            }
    }
}

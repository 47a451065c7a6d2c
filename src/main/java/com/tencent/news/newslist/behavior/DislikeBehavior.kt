/*
 * Runs the not-interested flow for one list item. bindItem stores the item and channel and derives
 * a DislikeEntity. bindClickListener makes item-view clicks open a full-screen dislike panel when
 * isDislikeBlocked allows it. A selection in the panel reports the event, passes the item to the
 * host and hides the panel. Subclasses supply the item view, footer view and host, and bindItem
 * should run before any click so the panel gets current data.
 */
package com.tencent.news.newslist.behavior

import android.view.View
import com.tencent.news.boss.ItemReport
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.getDefaultToastType
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView
import com.tencent.news.widget.dislike.domain.model.DislikeEntity
import com.tencent.news.widget.dislike.mapper.toDislikeEntity
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 负责不感兴趣的行为逻辑。
 */
abstract class DislikeBehavior : BehaviorMarker {

    var dislikeEntity: DislikeEntity? = null
    var dislikeLocked: Boolean = false
    var item: Item? = null
    var channelId: String? = ""

    abstract fun getItemView(): View?
    abstract fun getFooterView(): View?
    abstract fun getActionCallback(): ListItemHost?

    /** 绑定 Item 数据，并构建需要的 [DislikeEntity]。 */
    fun bindItem(item: Item?, channelId: String?) {
        this.item = item
        this.channelId = channelId
        dislikeEntity = item.toDislikeEntity()
    }

    fun bindClickListener() {
        getItemView()?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // The panel opens only when isDislikeBlocked() returns true; the tracking calls wrap
            // the click either way.
            if (isDislikeBlocked()) showDislikeIfAllowed(getItemView())
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /** 判断当前 item 是否可以显示不感兴趣。 */
    fun isDislikeBlocked(): Boolean {
        val item = item ?: return false
        // A null item gives false. Custom search channels defer to hasExtraDislike, which is false
        // unless overridden. Otherwise all three must hold: the host reports isLoadingMore as
        // true, the entity does not disable dislike, and dislikeLocked is false.
        return when {
            ListItemUtils.isCustomSearchChannel(channelId) -> hasExtraDislike()
            else -> getActionCallback()?.isLoadingMore().isTrue() && dislikeEntity?.disableDislike.isNotTrue() && !dislikeLocked
        }
    }

    /**
     * 尝试显示不感兴趣窗口。
     * 若目标视图或回调为空，则直接返回。
     */
    fun showDislikeIfAllowed(targetView: View?) {
        targetView ?: return

        // Without a host there is nothing to receive onDislikeClick, so no panel is shown.
        getActionCallback() ?: return

        showDislikeView(targetView)
    }

    /** 呈现全屏不感兴趣浮层并维护交互回调。 */
    fun showDislikeView(targetView: View) {
        val dislikeView = ListItemDislikeViewFactory.createDislikeView(dislikeEntity, targetView.context)
        dislikeView.setItem(item, channelId)
        dislikeView.show(targetView)
        dislikeView.setOnDislikeListener { selectDislikeView ->
            handleDislikeSelected(dislikeView, selectDislikeView)
        }
    }

    private fun handleDislikeSelected(dislikeView: BaseFullScreenDislikeView, selectDislikeView: View) {
        val item = item ?: return
        // The order is to report first, then notify the host with the footer view and default
        // toast type, then hide the panel.
        ItemReport.reportItemEvent(channelId, "list_item_dislike", item)

        val toastType = getDefaultToastType()
        getActionCallback()?.onDislikeClick(item, getFooterView(), toastType, null)
        dislikeView.hide()
    }

    /** 特殊频道下是否允许不感兴趣，子类可覆写。 */
    open fun hasExtraDislike(): Boolean = false
}

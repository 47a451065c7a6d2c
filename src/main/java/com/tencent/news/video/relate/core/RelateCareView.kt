/*
 * Wraps CareRelateCommonView around the same root view, forwarding showInScreen and onEvent to it.
 * In bind it also sets the card's own visibility and that of an optional empty view.
 */
package com.tencent.news.video.relate.core

import android.view.View
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.utils.view.ViewUtils

/**
 * 相关推荐的关注卡片视图，内容绑定与事件处理交给 CareRelateCommonView
 */
class RelateCareView(
        private val rootView: View,
        private val groupView: View
) : RelateView {

    /**
     * Built while the object is constructed, so both wrappers share one root view.
     */
    private val careView = CareRelateCommonView(getView(), groupView)
    /**
     * Null when the layout lacks this id, hence the null-safe calls in bind.
     */
    private val emptyView: View? = getView().findViewById<View>(ShortVideoIds.emptyViewId)

    override fun getView(): View = rootView

    override fun showInScreen() = careView.showInScreen()

    override fun onEvent(event: HandyEvent<*>) = careView.onEvent(event)

    override fun bind(itemData: RelateItemData) {
        // 没有标题时整张卡片隐藏
        ViewUtils.setViewVisibility(getView(), if (itemData.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
        // The content is still bound when the card is hidden.
        careView.bind(itemData)
        // Visibility is written only when it differs from the current state.
        if (itemData.subtitle.isNullOrBlank()) {
            emptyView?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        } else {
            emptyView?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        }
    }
}

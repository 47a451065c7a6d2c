/*
 * A visit-mode title bar built on TitleBarType2. setData builds an action-bar model for the item,
 * attaches the view it produces on the right, and makes the back control quit the page.
 */
package com.tencent.news.ui.visitmode

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.titlebar.TitleBarType2
import com.tencent.news.ui.visitmode.interfaces.VisitModePage
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 访客模式页顶部标题栏
 *
 * 继承 [TitleBarType2] 复用既有布局和基础绑定，并为访客模式绑定返回按钮回调。
 */
class VisitModeTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TitleBarType2(context, attrs) {
    /**
     * @param item 新闻条目
     * @param channelId 列表频道标记
     * @param page 访客模式页，返回按钮点击时退出页面
     */
    fun setData(item: Item?, channelId: String?, page: VisitModePage) {
        // A null item gives a null id. The fixed string labels this page in the model.
        val model =
            ActionBarModel(item?.id, item, channelId, "visit_mode_news_detail")
        // The model is cast to DataHolder to fit the creator's parameter; both remaining arguments
        // are null.
        val actionBarCreator = VisitModeActionBarCreator(context, model as DataHolder<ActionBarModel?>, null, null)
        mCreateViewHelper.attachViewToRight(actionBarCreator.createTitleBar())
        // The quit call sits between the collector's before and after click hooks, so the click is
        // reported around the page exit.
        setBackTextClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            page.quitPage(false)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}

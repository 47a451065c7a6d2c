/*
 * Supplies the share button for the action bar. createViewModel builds a ShareButtonViewModel from
 * a ShareBtnWidget, and the view-model overload of createWidgetView turns it into a
 * ShareMoreWidget whose IconFontView is styled by the widget's showType. The widget-only overload
 * falls back to the ActionButtonComponent default instead. The view model given to
 * buildShareButton must be the ShareButtonViewModel made by createViewModel, because its showType
 * is read through a cast.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * 通用分享按钮组件提供者，对应 "share_btn" 类型的按钮。
 */
@ActionButtonWidgetType("share_btn")
class ShareButtonWidgetProvider : ActionButtonComponent<ShareButtonState, Any> {

    /**
     * Both action button lookups delegate unchanged to the ActionButtonComponent defaults.
     */
    override fun getActionButton(widget: StructWidget?, config: ActionBarConfig?): ActionButtonConfig? =
        super.getActionButton(widget, config)

    override fun getActionButtonOfType(widget: StructWidget?, config: ActionBarConfig?, buttonType: String): ActionButtonConfig? =
        super.getActionButtonOfType(widget, config, buttonType)

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        companion: View?,
        viewModel: ComponentViewModel<WidgetIntent, ShareButtonState, Any>?
    ): StatefulWidget<ShareButtonState>? {
        return buildShareButton(hostContext, companion, viewModel)
    }

    /**
     * The widget is cast to ShareBtnWidget, so any other StructWidget type fails here with a
     * ClassCastException, and a null intent flow is replaced by an empty flow.
     */
    override fun createViewModel(
        hostContext: WidgetHostContext,
        widget: StructWidget,
        intentFlow: Flow<ShareButtonState>?
    ): ComponentViewModel<WidgetIntent, ShareButtonState, Any> =
        ShareButtonViewModel(hostContext, widget as ShareBtnWidget, intentFlow ?: emptyFlow())

    /**
     * 创建分享按钮视图（构建 Widget）
     *
     * @param hostContext 宿主上下文
     * @param companion 按钮容器视图
     * @param viewModel MVI ViewModel，为 null 时不创建
     */
    fun buildShareButton(
        hostContext: WidgetHostContext,
        companion: View?,
        viewModel: ComponentViewModel<WidgetIntent, ShareButtonState, Any>?
    ): StatefulWidget<ShareButtonState>? {
        if (viewModel == null) return null
        // The same showType is passed on to ShareMoreWidget, so later state changes pick the
        // background by the same rule.
        val showType = (viewModel as ShareButtonViewModel).shareBtnWidget.showType

        // Only showType 2 gets a skinned background, a text color and padding, with horizontal
        // padding from resId109 and vertical padding from resId048; any other value yields a plain
        // IconFontView.
        val shareView = if (showType == 2) {
            IconFontView(hostContext.context).apply {
                SkinHelper.setViewBackgroundRes(this, NewsListLayouts.LAYOUT_52)
                SkinHelper.setTextColorRes(this, AttrRes2.attrGroup4Sub11)
                val dimenPixels = getDimenPixels(ResourceIds.resId109)
                val dimen = getDimenPixels(ResourceIds.resId048)
                ViewUtils.setPaddingRect(this, dimenPixels, dimen, dimenPixels, dimen)
            }
        } else {
            IconFontView(hostContext.context)
        }.apply {
            // Applied after either branch, so every share view announces the same accessibility
            // text.
            AccessibilityFocusUtils.announceText(this, "分享")
        }

        return ShareMoreWidget(shareView, hostContext, viewModel, showType)
    }

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        widget: StructWidget,
        companion: View?
    ): StatefulWidget<ShareButtonState>? = buildDefaultButton(hostContext, widget, companion)

    /** 创建默认分享按钮视图，使用接口的默认实现 */
    fun buildDefaultButton(
        hostContext: WidgetHostContext,
        widget: StructWidget,
        companion: View?
    ): StatefulWidget<ShareButtonState>? =
        super<ActionButtonComponent>.createWidgetView(hostContext, widget, companion)
}

/*
 * A full-width bottom bar for structured pages that renders the buttons listed in a
 * BottomBarWidget. A host first injects a bridge through injectActionBarBridge. setData then
 * builds a StructActionBarHolder over this layout, passing that bridge, the widget's style id and
 * its button list. Emoji queries are forwarded to the same bridge.
 */
package com.tencent.news.tag.actionbar

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.core.page.model.BottomBarWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.autoreport.reportView

/**
 * 结构页底部动作按钮行：按 [BottomBarWidget.btnList] 渲染子按钮
 */
class StructBottomBar(
    private val structContext: WidgetHostContext,
    widget: BottomBarWidget,
) : ConstraintLayout(structContext.context),
    TagDetailHost,
    ButtonContext,
    PageViewHost {

    private var emojiBridge: TagDetailHost? = null
    private var widget: BottomBarWidget = widget

    init {
        SkinHelper.setViewBackgroundRes(this, AttrRes2.bottomBarBg)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        reportView("em_bottom_bar")
    }

    /**
     * A bridge that is not a TagDetailHost is stored as null, and setData then renders nothing.
     */
    override fun injectActionBarBridge(bridge: ButtonContext) { emojiBridge = bridge as? TagDetailHost }

    override fun setData(item: Item, channelId: String, extra: Any?) {
        // A missing button list becomes empty, and a missing ui or bar_style gives a null style
        // id.
        val structWidgetList = widget.btnList ?: emptyList()

        val barStyle = widget.ui?.bar_style
        val styleId = barStyle?.style_id
        val buttonData = ButtonData(item, channelId, item.getIndexPosition())

        // A new holder is made on each call. The extra is passed only when it is a
        // StructPageWidget and is null otherwise.
        val bridge = emojiBridge
        if (bridge != null) {
            StructActionBarHolder(
                ActionBarParams(structContext.context, bridge, null, structContext),
                getView() as ViewGroup
            ).setData(
                buttonData,
                styleId,
                structWidgetList,
                extra as? StructPageWidget,
            )
        }
    }

    override fun getView(): View = this

    override fun getEmojiViewContainer() = emojiBridge?.getEmojiViewContainer()
    override fun getEmojiConfigData() = emojiBridge?.getEmojiConfigData()

    override fun scrollToNetDiscussionSection() {
    }
}

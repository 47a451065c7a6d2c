/*
 * Builds a list action bar from a list of StructWidget entries and the page's skin resources.
 * setData stores the widgets, the page widget and the bar style, then calls refreshBar. refreshBar
 * loads the config for the scene and may swap in a skin-adjusted copy. It then turns each widget
 * into a button config, picks a layout mode, initialises the bar when needed and binds each
 * button's operator to its widget by index. A divider view is added to a FrameLayout container,
 * and for column tag items a TopBar is created once and placed above the bar.
 */
package com.tencent.news.tag.actionbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.news.LayoutMode
import com.tencent.news.arch.struct.adapter.StructActionButtonConfig
import com.tencent.news.arch.struct.widget.ActionButtonWidgets
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.actionbutton.listener
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.AskBtnWidget
import com.tencent.news.core.page.model.ColumnPayBtnWidget
import com.tencent.news.core.page.model.InputBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.hasBarBackground
import com.tencent.news.core.page.model.hasSkinColor
import com.tencent.news.core.page.model.showsBarIcon
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.action_bar.TopBar
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.ui.listitem.ListItemUtils2

/**
 * 使用 StructWdiget 配置的 ActionBar
 */
class StructActionBarHolder(b: ActionBarParams, group: ViewGroup) :
    AbsListActionBarHolder(b, group) {

    /**
     * 当前使用的 widget 列表
     */
    private var widgets: List<StructWidget>? = null

    /**
     * Created lazily by initTopBar and reset to null by clearBar; while it is non-null,
     * shouldShowTopBar stops another one from being built.
     */
    private var topBar: TopBar? = null

    private lateinit var layoutMode: LayoutMode

    private var pageWidget: StructPageWidget? = null

    /**
     * Set to "struct_page" in init and returned by getScene, which refreshBar passes to
     * loadConfig.
     */
    private lateinit var pageName: String
    /**
     * Key for findActionBarConfig; it starts empty and setData sets it, using
     * "struct_bottom_bar_style" when the given style is null.
     */
    private lateinit var bottomBarStyle: String
    private var pageService: ActionBarConfigProvider? = null

    init {
        layoutMode = LayoutMode.HORIZONTAL_CENTER_SAME_GAP
        pageName = "struct_page"
        pageService = Services.get(ActionBarConfigProvider::class.java)
        bottomBarStyle = ""
    }

    /**
     * The style argument is ignored and the lookup uses bottomBarStyle; a missing
     * ActionBarConfigProvider yields null.
     */
    override fun fetchConfig(style: String): ActionBarConfig? {
        return pageService?.findActionBarConfig(bottomBarStyle)
    }

    override fun getDefaultLayoutMode(): LayoutMode {
        return layoutMode
    }

    override fun getScene(): String {
        return pageName
    }

    override fun initBar(mode: LayoutMode, config: ActionBarConfig) {
        super.initBar(mode, config)
        val container = getContainer()
        if (container is FrameLayout) {
            val line = View(getContext())
            // Uses the skin divider colour only when the page widget's skin resources carry a skin
            // colour; with no page widget, hasSkinColor receives null.
            if (hasSkinColor(pageWidget?.pageSkinRes())) {
                SkinHelper.setViewBackgroundRes(line, AttrRes2.skinDividerColor)
            } else {
                SkinHelper.setViewBackgroundRes(line, AttrRes2.dividerColor)
            }
            line.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.news.utils.view.DimenUtils.getDimenPxInt(ResourceIds.dividerHeight))
            container.addView(line)
        }
    }

    override fun clearBar() {
        super.clearBar()
        topBar = null
    }

    override fun shouldBypassCache(): Boolean {
        return true
    }

    override fun refreshBar(data: ButtonData) {
        // With no config for the scene the bar is cleared, which also drops topBar, and nothing
        // else is refreshed.
        val config0 = loadConfig(getScene()) ?: run {
            clearBar()
            return
        }
        // 如果页面有皮肤背景才替换
        val config = copyConfigWithPageSkin(config0) ?: config0
        val configs = mutableListOf<ActionButtonConfig>()
        // Holds only the widgets that produced a button config, so configWidgets[i] pairs with
        // configs[i] even when some widgets are skipped.
        val configWidgets = mutableListOf<StructWidget>()
        widgets?.forEach {
            // A widget is skipped when isColumnPayAllowed returns true for it cast to
            // ColumnPayBtnWidget; any other widget type passes null to that check.
            if (isColumnPayAllowed(it as? ColumnPayBtnWidget)) {
                return@forEach
            }
            // Falls back to a StructActionButtonConfig wrapping the widget when
            // ActionButtonWidgets returns no config.
            val btnConfig = ActionButtonWidgets.createActionButtonConfig(it, config) ?: StructActionButtonConfig(it)
            applySkinToButton(btnConfig)
            configs.add(btnConfig)
            configWidgets.add(it)
        }
        config.setButtonList(configs)
        // The layout mode comes from the widget kinds, not the config: for example, widgets that
        // include an InputBtnWidget give HORIZONTAL_LIKE_DETAIL.
        val layoutMode = resolveLayoutMode(config0)
        if (shouldInitBar(data)) {
            initBar(layoutMode, config)
        }
        getBar()?.run {
            updateVisibilityButtonList(emptySet())
            // Buttons are matched to widgets by index; this relies on the bar's button order
            // matching the widgets that produced button configs.
            getButtonAndConfigs().forEachIndexed { index, buttonAndConfig ->
                val btn = buttonAndConfig.button
                // Only listeners that are ButtonOperatorBase get their widget bound; other
                // listeners and a null presenter are left unchanged.
                btn.presenter?.listener?.let {
                    (it as? ButtonOperatorBase)?.bindWidget(
                        configWidgets[index]
                    )
                }
                btn.presenter?.setData(data)
            }
        }
        // The top bar is built only for column tag items and only while topBar is null; later
        // refreshes just call refresh on the existing one.
        if (shouldShowTopBar(data)) {
            initTopBar(data.item.getTagInfoItem()?.id)
        }
        topBar?.refresh()
    }

    fun addTopBar(v: View?) {
        v ?: return
        getContainer().addView(v, createLayoutParams(getContainer()) { lp ->
            if (lp is ConstraintLayout.LayoutParams) {
                // Anchors the top bar's bottom to the bar's top, or leaves it unset when there is
                // no bar.
                lp.bottomToTop = getBar()?.id ?: ConstraintLayout.LayoutParams.UNSET
            }
            lp.height = getDimenPixels(ResourceIds.topBarHeight)
        })
    }

    fun hasColumnPayButton(): Boolean {
        // Only the first ColumnPayBtnWidget decides the result. For [InputBtnWidget,
        // ColumnPayBtnWidget] the answer is false when that column-pay widget is allowed and true
        // when it is not.
        widgets?.forEach {
            if (it is ColumnPayBtnWidget) {
                return !isColumnPayAllowed(it)
            }
        }
        return false
    }

    fun initTopBar(tagInfoItem: String?) {
        if (topBar == null) {
            topBar = TopBar(getContext())
        }
        topBar?.initView(getScene(), tagInfoItem)
        addTopBar(topBar)
    }

    override fun resolveLayoutMode(config: ActionBarConfig?): LayoutMode {
        return if (hasInputOrAskButton() || hasColumnPayButton()) {
            LayoutMode.HORIZONTAL_LIKE_DETAIL
        } else {
            LayoutMode.HORIZONTAL_CENTER_SAME_GAP
        }
    }

    /**
     * 复制一份配置，只有页面有 bar 背景皮肤时才替换背景
     */
    private fun copyConfigWithPageSkin(config: ActionBarConfig): ActionBarConfig? {
        // Returns null unless a page widget with skin resources exists and those resources include
        // a bar background; refreshBar then uses the loaded config as is.
        val pageSkinRes = pageWidget?.pageSkinRes() ?: return null
        if (!hasBarBackground(pageSkinRes)) {
            return null
        }
        val newConfig = config.copy()
        // Dark mode is 1 when the skin shows bar icons and 0 otherwise; applySkinToButton applies
        // the same rule to each button.
        newConfig.setDarkMode(if (showsBarIcon(pageSkinRes)) 1 else 0)
        newConfig.dayBgColor = pageSkinRes.barBgColor?.day
        newConfig.nightBgColor = pageSkinRes.barBgColor?.night
        newConfig.dayBgImgUrl = pageSkinRes.barBgImage?.day
        newConfig.nightBgImgUrl = pageSkinRes.barBgImage?.night
        // 去掉分割线
        newConfig.dividerConfig?.dividerHeight = 0f
        return newConfig
    }

    fun hasInputOrAskButton(): Boolean {
        widgets?.forEach { w ->
            if (w is InputBtnWidget || w is AskBtnWidget) {
                return true
            }
        }
        return false
    }

    fun setData(
        data: ButtonData,
        style: String?,
        widgets: List<StructWidget>,
        pageWidget: StructPageWidget?
    ) {
        this.widgets = widgets
        this.pageWidget = pageWidget
        // The fields are assigned before refreshBar because the config lookup, the skin handling
        // and the layout choice all read them.
        this.bottomBarStyle = style ?: "struct_bottom_bar_style"
        refreshBar(data)
    }

    private fun applySkinToButton(config: ActionButtonConfig) {
        val pageSkinRes = pageWidget?.pageSkinRes() ?: return
        config.setDarkMode(if (showsBarIcon(pageSkinRes)) 1 else 0)
        val hasBarSkin = hasBarBackground(pageSkinRes)
        // With a bar background but no bar icons, the iconfont's day icon colour is also used at
        // night, so the icon keeps one colour in both modes.
        if (hasBarSkin && !showsBarIcon(pageSkinRes) && config.iconfontConfig != null) {
            config.iconfontConfig?.useConfigColor4Comment = true
            config.iconfontConfig?.setNightIconColor(config.iconfontConfig?.iconColor)
        }
        // 评论按钮背景色
        config.inputboxConfig?.let {
            // The input box background follows the page's barCommentColor; when that is missing,
            // both colours are set to null.
            it.bgColor = pageSkinRes.barCommentColor?.day
            it.nightBgColor = pageSkinRes.barCommentColor?.night
        }
    }

    private fun shouldShowTopBar(data: ButtonData): Boolean {
        return topBar == null && ListItemUtils2.isColumnTag(data.item)
    }
}

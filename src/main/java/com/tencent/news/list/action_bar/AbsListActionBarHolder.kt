/*
 * Shows a bar of action buttons under a news list item, driven by a per-scene config. A bind call
 * goes through refreshBar, which loads the config from a shared per-scene cache (or fetches it
 * directly if a subclass bypasses the cache) and resolves the layout mode. It then either clears
 * the container or builds the bar once and pushes the item data into it. Subclasses give the scene
 * and the fallback layout mode, and may override the cache bypass or the config transformer. The
 * bar and the hidden-button set are the state kept between binds.
 */
package com.tencent.news.list.action_bar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.LayoutMode
import com.tencent.news.actionbar.ActionBarScenes
import com.tencent.news.actionbar.OpType
import com.tencent.news.actionbutton.ButtonHelper
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider
import com.tencent.news.superbutton.ButtonAndConfig
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 新闻列表页的通用 ActionBar 适配实现。
 *
 * 外层只需要给出 scene、配置变换和默认布局模式，
 * 具体的缓存命中、初始化、刷新、按钮查找都在这里收口。
 */
abstract class AbsListActionBarHolder(params: ActionBarParams, container: ViewGroup) {

    private lateinit var context: Context
    private lateinit var container: ViewGroup
    private lateinit var host: ActionBarParams
    /**
     * Button types to hide, reapplied on every updateBar, so a change shows up on the next bind.
     */
    private val hiddenButtons = HashSet<Int>()
    private var listBar: ListBar? = null
    private var configService: ActionBarConfigProvider? = null
    private var buttonService: ActionButtonProvider? = null

    @ActionBarScenes
    abstract fun getScene(): String

    abstract fun getDefaultLayoutMode(): LayoutMode

    /**
     * Services are looked up once here; turning off clipping on the container and its parent lets
     * the bar draw outside their bounds.
     */
    init {
        context = params.context
        this.container = container
        host = params
        configService = Services.get(ActionBarConfigProvider::class.java)
        buttonService = Services.get(ActionButtonProvider::class.java)
        container.clipChildren = false
        container.clipToPadding = false
        // 父容器同样关闭裁剪
        (container.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    open fun bindItem(item: Item?, channel: String, position: Int) {
        // A null item leaves whatever bar is already shown untouched rather than clearing it.
        item ?: return
        refreshBar(ButtonData(item, channel, position))
    }

    open fun initBar(mode: LayoutMode, config: ActionBarConfig) {
        // The bar view is reused across binds; only clearBar drops it so a later refresh creates a
        // new one.
        if (listBar == null) {
            listBar = ListBar(context).apply {
                id = ResIds.z1
            }
        }
        host.superButtonListener = listBar
        val buttonConfigList = config.actionButtonConfigList
        val buttons = createButtons(host, getScene(), buttonConfigList)
        listBar?.let {
            it.initView(buttons, config, mode)
            addBar(it)
        }
    }

    open fun refreshBar(buttonData: ButtonData) {
        val config = loadConfig(getScene())
        val mode = resolveLayoutMode(config)
        // No config, or an item of style type 6, removes the bar and drops the reference.
        if (config == null || ItemClassifier.isStyleType6(buttonData.item)) {
            clearBar()
            return
        }
        // Buttons are built only when no bar exists, so later binds just update data and keep the
        // buttons built from the first config.
        if (shouldInitBar(buttonData)) {
            initBar(mode, config)
        }
        updateBar(buttonData)
    }

    open fun shouldInitBar(buttonData: ButtonData): Boolean {
        return listBar == null && !ItemClassifier.isStyleType6(buttonData.item)
    }

    open fun loadConfig(scene: String): ActionBarConfig? {
        return getCachedConfig(scene)
    }

    open fun shouldBypassCache(): Boolean = false

    open fun fetchConfig(scene: String): ActionBarConfig? {
        return configService?.createActionBarConfig(scene, getConfigTransformer())
    }

    open fun getConfigTransformer(): ((String) -> String)? = null

    /**
     * A config layoutMode of 0, or one no LayoutMode type matches (say 7 when no entry has type
     * 7), falls back to the subclass default.
     */
    open fun resolveLayoutMode(config: ActionBarConfig?): LayoutMode {
        return if (config == null) {
            getDefaultLayoutMode()
        } else if (config.layoutMode == 0) {
            getDefaultLayoutMode()
        } else {
            LayoutMode.values().firstOrNull { it.type == config.layoutMode } ?: getDefaultLayoutMode()
        }
    }

    open fun clearBar() {
        container.removeAllViews()
        listBar = null
    }

    fun updateBar(buttonData: ButtonData) {
        listBar?.let {
            it.updateVisibilityButtonList(hiddenButtons)
            it.setData(buttonData)
        }
    }

    fun bindData(buttonData: ButtonData) {
        refreshBar(buttonData)
    }

    fun getContext(): Context = context

    fun getContainer(): ViewGroup = container

    fun getBar(): ListBar? = listBar

    /**
     * Null when the bar is not currently attached to this holder's container, e.g. after clearBar.
     */
    fun getVisibleBar(): ListBar? = listBar?.takeIf { it.parent == container }

    fun getButtonOperator(type: Int): ButtonListener<ButtonData>? {
        return getVisibleBar()?.getButtonOperator(type)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getButtonOperatorOf(@OpType type: Int, clazz: Class<T>): T? {
        // The match is by exact class name, so an operator whose class is a subclass of clazz is
        // not returned.
        return getVisibleBar()?.getButtonOperator(type)?.takeIf { it.javaClass.name == clazz.name } as T?
    }

    /**
     * Replaces the previous set rather than adding to it.
     */
    fun setHiddenButtons(hiddenList: Collection<Int>?) {
        hiddenButtons.clear()
        CollectionUtils.addAllIfAny(hiddenButtons, hiddenList)
    }

    fun getCachedConfig(scene: String): ActionBarConfig? {
        // Locking the shared map makes concurrent holders for one scene fetch at most once per
        // miss; a null fetch result is stored as null, so that scene is fetched again on the next
        // call. Bypass mode fetches every time and never writes the map.
        return synchronized(ActionBarConfigRegistry.getConfigMap()) {
            if (shouldBypassCache()) {
                fetchConfig(scene)
            } else {
                if (ActionBarConfigRegistry.getConfigMap()[scene] == null) {
                    ActionBarConfigRegistry.getConfigMap()[scene] = fetchConfig(scene)
                }
                ActionBarConfigRegistry.getConfigMap()[scene]
            }
        }
    }

    fun addBar(view: View) {
        // Emptying the container first keeps the bar as its only child.
        container.removeAllViews()
        val layoutParams = createLayoutParams(container) {
            if (it is ConstraintLayout.LayoutParams) {
                // Inside a ConstraintLayout the bar is pinned to the parent's bottom edge.
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        container.addView(view, layoutParams)
    }

    fun createButtons(params: ActionBarParams, @ActionBarScenes scene: String, actionButtonConfigList: List<ActionButtonConfig?>?): List<ButtonAndConfig> {
        val result = mutableListOf<ButtonAndConfig>()
        actionButtonConfigList ?: return result
        actionButtonConfigList.forEach {
            it ?: return@forEach
            // If the scene has no button scene, every config is skipped and the list comes back
            // empty.
            val type = ButtonHelper.toButtonScene(scene) ?: return@forEach
            // Buttons the provider cannot create are skipped; the rest keep the config list's
            // order.
            val button = buttonService?.createActionButton(params, type, it) ?: return@forEach
            button.buttonConfig = it
            result.add(ButtonAndConfig(button, it))
        }
        return result
    }

    fun createLayoutParams(parent: View?, applyAdjustment: (ViewGroup.MarginLayoutParams) -> Unit): ViewGroup.MarginLayoutParams {
        // Params match the parent's type so addView accepts them; any other parent gets plain
        // margin params, full width and wrapped height.
        val layoutParams = when (parent) {
            is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            is ConstraintLayout -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        applyAdjustment(layoutParams)
        return layoutParams
    }
}

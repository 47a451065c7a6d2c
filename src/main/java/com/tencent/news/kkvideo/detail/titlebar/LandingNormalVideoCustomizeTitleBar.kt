/*
 * Draws a title bar for a video detail landing page, with a back button on the left and up to two
 * configurable widgets on the right. Widget configs arrive through a repo callback registered at
 * construction, or from a bound detail model whose configs replace the repo's and are applied at
 * once. Both paths end in bindWidgets, which rebuilds only when the filtered configs differ from
 * those already shown. bindViews creates the header container that widget views go into, and the
 * page lifecycle calls are forwarded to the live widgets.
 */
package com.tencent.news.kkvideo.detail.titlebar

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.base.QuitUtils
import com.tencent.news.basebiz.BaseBizDimens
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView
import com.tencent.news.kkvideo.view.TitleBarHistoryWidget
import com.tencent.news.kkvideo.view.TitleBarMessageWidget
import com.tencent.news.kkvideo.view.TitleBarPictureWidget
import com.tencent.news.kkvideo.view.TitleBarUserHeadWidget
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfig
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfigType
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinHelper3
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * This custom title bar is for Kk normal landing page (content detail page).
 */
class LandingNormalVideoCustomizeTitleBar(builder: BaseTitleBar2.Builder) : BaseTitleBar2(builder),
    PageLifecycle {

    /**
     * Widgets from the latest build; each gets onPageShow and onPageDestroy calls from the page
     * lifecycle methods below.
     */
    private var widgets = mutableListOf<TitleBarWidget>()

    /**
     * rightContainer is looked up by id in the title container; headerContainer is a new
     * LinearLayout made on each reset and is the only child of rightContainer.
     */
    private var rightContainer: LinearLayout? = null
    private var headerContainer: LinearLayout? = null
    // Back button placed in the left area of the title container
    private var backButton2: View? = null

    /**
     * Filtered configs last applied by bindWidgets, compared against the next batch to skip
     * rebuilds that change nothing.
     */
    private var currentConfigs = mutableListOf<TitleBarWidgetConfig>()


    /**
     * Kept as a field so the same lambda instance can be removed in onPageDestroyView; the channel
     * falls back to "news_news_top" when detailParams or its channelId is null.
     */
    private val configObserver = { configs: List<TitleBarWidgetConfig> ->
        bindWidgetsOnBar(this, configs, detailParams?.channelId ?: "news_news_top")
    }

    init {
        TitleBarWidgetConfigRepo.addCallback(configObserver)
    }


    override fun bindDetailItemModel(model: KkVideoDetailItemModel) {
        super.bindDetailItemModel(model)
        // A null topConfig leaves the widgets unchanged; if the repo also notifies its callbacks,
        // the second call finds the configs unchanged and returns early.
        model.topConfig?.toList()?.let { configs ->
            TitleBarWidgetConfigRepo.replaceConfigs(configs).also {
                configObserver(it)
            }
        }
    }

    /**
     * An empty stored list always counts as changed, even when the new list is empty too;
     * otherwise items are compared pairwise with equals, so [HEAD, HISTORY] against [HISTORY,
     * HEAD] counts as changed.
     */
    private fun isConfigChanged(configs: List<TitleBarWidgetConfig>): Boolean {
        val oldConfigs = ArrayList(currentConfigs)
        val newConfigs = ArrayList(configs)
        if (oldConfigs.isEmpty() || oldConfigs.size != newConfigs.size) {
            return true
        }
        oldConfigs.forEachIndexed { index, config ->
            if (config != newConfigs[index]) {
                return true
            }
        }
        return false
    }

    private fun addBackButton() {
        val width = ResourceIds.backButtonWidth
        val widgetHeight = ResourceIds.backButtonHeight

        // The button closes the activity on click and is reported under the element id "em_back".
        val backButton = ImageView(context).apply {
            id = ResIds.backButtonId
            layoutParams = LinearLayout.LayoutParams(
                getDimenPixels(width),
                getDimenPixels(widgetHeight)
            )
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = getDimenInt(ResourceIds.backButtonLeftMargin)
            }
            SkinHelper3.setImageSrc(this, ResIdsPrimary.backIcon)
            setOnClickListener {
                onBackClicked(this, it)
            }
            reportViewClick(this, "em_back")
        }
        backButton2 = backButton
        // Expects the title container to hold a LinearLayout with the left container id.
        titleContainer.findViewById<LinearLayout>(BaseBizDimens.leftContainerId).addView(backButton2)
        TextSizeHelper.applyDimenLevel(backButton, 3, width, widgetHeight)
    }

    /**
     * 重置右侧icon 布局
     */
    private fun resetRightContainer() {
        // Removing all views drops any earlier header container, so repeated bindViews calls do
        // not stack containers.
        rightContainer = titleContainer.findViewById(BaseBizDimens.rightContainerId)
        rightContainer?.removeAllViews()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        this.headerContainer = LinearLayout(context)
        this.headerContainer?.also {
            rightContainer?.addView(it, params)
        }
    }

    private fun bindWidgets(configs: List<TitleBarWidgetConfig>, channelId: String) {
        // 取前两个
        val acceptableConfigs = configs.filter { it.configType != TitleBarWidgetConfigType.UNSPECIFIED.type }.take(2)
        // Only the filtered list is compared, so changes past the first two accepted entries do
        // not trigger a rebuild.
        if (!isConfigChanged(acceptableConfigs)) {
            return
        }
        currentConfigs.also {
            it.clear()
            if (acceptableConfigs.isNotEmpty()) {
                it.addAll(acceptableConfigs)
            }
        }
        // Old widget views are removed and their widgets destroyed before new ones are built, so
        // none outlive a rebuild.
        headerContainer?.removeAllViews()
        widgets.forEach {
            it.onPageDestroy()
        }
        widgets.clear()
        acceptableConfigs.forEachIndexed { index, config ->
            val widget: TitleBarWidget?
            val view = when (config.configType) {
                TitleBarWidgetConfigType.HEAD.type -> {
                    TitleBarUserHeadWidget(context).also {
                        widget = it
                    }
                }
                TitleBarWidgetConfigType.HISTORY.type -> {
                    TitleBarHistoryWidget(context).also {
                        widget = it
                    }
                }
                TitleBarWidgetConfigType.MESSAGE.type -> {
                    TitleBarMessageWidget(context).also {
                        widget = it
                    }
                }
                TitleBarWidgetConfigType.OTHER.type -> {
                    TitleBarPictureWidget(context).also {
                        widget = it
                    }
                }
                else -> {
                    widget = null
                    null
                }
            }
            // The channel id is set before setData, and the right margin is set after the view is
            // added to the header container.
            view?.also { w ->
                widget?.setChannelId(channelId)
            }?.also { w ->
                widget?.setData(config, index)
            }?.let { it as? View }?.also { w ->
                headerContainer?.addView(w)
                ViewUtils.setRightMargin(w, getDimenInt(ResourceIds.widgetRightMargin))
            }
            widget?.also {
                // The list holds only the widgets of the latest build; older ones are destroyed
                // and dropped on rebuild.
                widgets.add(it)
            }
        }
    }

    /**
     * Walks up from the title bar to a VideoPlayerViewContainer and asks it for the dark mode
     * parent; if that gives nothing, walks up again for a KkDarkModeDetailParentView ancestor. If
     * neither is found, no report is bound.
     */
    private fun bindDarkModeReport() {
        var videoPlayerContainer: VideoPlayerViewContainer? = null
        var parent = titleBar?.parent
        while (parent != null) {
            if (parent is VideoPlayerViewContainer) {
                videoPlayerContainer = parent
                break
            }
            parent = parent.parent
        }
        var kkDarkModeParent = videoPlayerContainer?.getKkDarkModeDetailParent()
        if (kkDarkModeParent == null) {
            parent = titleBar?.parent
            while (parent != null) {
                if (parent is KkDarkModeDetailParentView) {
                    kkDarkModeParent = parent
                    break
                }
                parent = parent.parent
            }
        }
        kkDarkModeParent?.getKkVideoDetailDarkModeFragment()?.getRoot()?.also { root ->
            titleBar?.also { tb ->
                bindViewReport(tb, root)
            }
        }
    }

    /**
     * Colours the base class's backButton, not backButton2, choosing the resource from the hidden
     * flag.
     */
    override fun applyBackButtonColor() {
        if (hidden) {
            SkinHelper.setTextColorRes(
                backButton,
                AttrRes2.backButtonHiddenColor
            )
        } else {
            SkinHelper.setTextColorRes(
                backButton,
                AttrRes2.personalizePeopleHeaderTopFocusedBtn
            )
        }
    }


    /**
     * titleShown and titleColorRes are set before super.initTitleBar so the base setup uses them;
     * the title view is then hidden, and the bar shows no title text.
     */
    override fun initTitleBar() {
        // 最初，标题栏不隐藏
        titleShown = true
        titleColorRes = AttrRes2.titleColor
        super.initTitleBar()
        titleView?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The title view is kept gone even while the bar is shown; only the back button and the
     * widgets become visible.
     */
    override fun show() {
        super.show()
        backButton2?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        headerContainer?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        titleView?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    override fun hide() {
        super.hide()
        backButton2?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        headerContainer?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Order matters: the header container must exist before widgets can be attached to it. Clicks
     * on the title container are only reported.
     */
    override fun bindViews(holder: TitleBarHolder?) {
        super.bindViews(holder)
        bindDarkModeReport()
        resetRightContainer()
        addBackButton()
        titleContainer.setOnClickListener {
            onViewClickedReport(it)
        }
    }

    // override lifecycle
    override fun onShow() {
        // The qualified super call selects the PageLifecycle implementation.
        super<PageLifecycle>.onShow()
        widgets.forEach {
            it.onPageShow()
        }
    }

    override fun onPageDestroyView() {
        super<PageLifecycle>.onPageDestroyView()
        widgets.forEach {
            it.onPageDestroy()
        }
        // After removal, config updates from the repo no longer rebuild widgets on this bar.
        TitleBarWidgetConfigRepo.removeCallback(configObserver)
    }

    companion object {
        /**
         * The quit call is wrapped between the collector's before-click and click events; nothing
         * quits if the view has no context.
         */
        private fun onBackClicked(view: ImageView, it: View) {
            // for action deection.
            EventCollector.getInstance().onViewClickedBefore(it)

            // 点击backButton页面关闭
            view.context?.also {
                QuitUtils.quitActivity2(it)
            }

            // for action deection.
            EventCollector.getInstance().onViewClicked(it)
        }

        /**
         * Reports the click to the collector without any other action.
         */
        private fun onViewClickedReport(it: View) {
            // for action deection.
            EventCollector.getInstance().onViewClickedBefore(it)

            // for action deection.
            EventCollector.getInstance().onViewClicked(it)
        }

        /**
         * Lets the observer lambda reach the private bindWidgets of the given bar.
         */
        private fun bindWidgetsOnBar(bar: LandingNormalVideoCustomizeTitleBar, configs: List<TitleBarWidgetConfig>, channelId: String) {
            bar.bindWidgets(configs, channelId)
        }
    }
}

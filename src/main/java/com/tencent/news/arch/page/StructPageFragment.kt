/*
 * Serves as a base fragment for structured pages: it sets up the header, status bar and bottom
 * bar, and hands section scrolling to business presenters. parseIntentPageData builds those
 * presenters from the runtime class's PageBizPresenter annotation. getLifecycleObservers then
 * copies them, so presenters are included only if the list was filled before that call. When
 * structured data updates, pageDataListener pushes the item, channel and data to the bottom-view
 * bridge on the main thread. Status bar light mode is recomputed on scroll and re-applied on show,
 * and bottom-bar height changes adjust componentContainer's bottom margin.
 */
package com.tencent.news.arch.page

import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.arch.struct.loader.StructPageDataHolder
import com.tencent.news.arch.struct.widget.getNetDiscussionType
import com.tencent.news.congress.CongressConfigUtils
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.runOnMainThread
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.list.framework.logic.SectionScroller
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.page.framework.BizPresenterRegistry
import com.tencent.news.page.framework.PageBizPresenter
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qndetail.scroll.impl.LayoutChangeWatcher
import com.tencent.news.qnchannel.api.isStatusBarLightModeDisabled
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.ui.page.component.PercentProxyHolder
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.CornerRadiusSetter

/**
 * 结构化页面的基类Fragment
 */
@Suppress("LeakingThis")
open class StructPageFragment : GlobalPageComponentFragment(), SkinTag {
    override fun getLayoutResID() = NewsListResourceIds.fragmentStructPage

    /**
     * Builds a new list on every call: super's observers first, then the presenters as they are
     * now, then the data listener last.
     */
    override fun getLifecycleObservers(): List<Any> {
        val list = mutableListOf<Any>()
        list.addAll(super.getLifecycleObservers())
        list.addAll(pageBizPresenters)
        list.add(pageDataListener)
        return list
    }

    final override fun hasCustomHeader(): Boolean = true

    override fun getTopHeight(): Int {
        // Truncates the view pager's vertical translation, so 120.7f gives 120; with no view pager
        // the result is 0.
        return viewPager?.translationY?.toInt() ?: 0
    }

    /**
     * Refilled by parseIntentPageData and read by getLifecycleObservers, the bridge and every
     * scroll-forwarding method.
     */
    private val pageBizPresenters: MutableList<PageLifecycle> = mutableListOf()

    // 结构化数据更新后，把数据同步给页面的底部栏桥接
    private val pageDataListener: PageDataListener = object : PageDataListener {
        // isSuccess is not checked. Nothing happens unless the bottom view is a TagDetailHost.
        // Item and channel are read on the calling thread, but only setData is posted to the main
        // thread.
        override fun onStructPageDataUpdate(isSuccess: Boolean, data: Any?) {
            val bridge = findBridge()
            if (bridge != null) {
                val item = this@StructPageFragment.item
                CongressConfigUtils.markMeetingPoster(item)
                val channel = this@StructPageFragment.channelId
                runOnMainThread {
                    bridge.setData(item, channel, data)
                }
            }
        }
    }

    override fun initContentView() {
        super.initContentView()

        (titleBar?.view as? PercentProxyHolder)?.setPercentProxy { showTopBannerPercent }
        // Both the title bar (when it is a PercentProxyHolder) and the status bar read
        // showTopBannerPercent through a lambda, so later writes to the field take effect without
        // registering again.
        statusBarView?.setPercentProxy { showTopBannerPercent }

        headerView?.run {
            titleBar?.let { this.setTitleBar(it) }
            this.setStatusBar(statusBarView)
        }

        // These lookups run after super, on mRoot. adaptStatusBarImmersiveMode runs right after
        // and needs mainContent to clear its corner radius.
        mainContent = mRoot.findViewById(ResIds.mainContent)
        mainContentContainer = mRoot.findViewById(ResIds.mainContentContainer)
        adaptStatusBarImmersiveMode()
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return StructPageDataHolder()
    }

    /**
     * Starts at 1.0, meaning fully shown, until something writes a new percent.
     */
    var showTopBannerPercent: Float = 1.0f
    var mainContent: CornerRadiusSetter? = null
    var mainContentContainer: CornerRadiusSetter? = null

    /** 是否为标题栏样式，决定沉浸式适配的方式 */
    open fun isTitleBarStyle(): Boolean {
        // Returning true sends adaptStatusBarImmersiveMode down the title-bar branch.
        return true
    }

    /**
     * 页面沉浸式模式适配
     */
    open fun adaptStatusBarImmersiveMode() {
        // Without the title-bar style, the whole root view gets the padding and light mode is
        // always off. With it, only the title view is padded and the host's current light mode is
        // used. An activity that implements both StatusBarStyle and MainActivityHost gets both
        // calls.
        if (isTitleBarStyle().not()) {
            ImmersiveHelper.applyPaddingOnce(rootView, context, 2)
            (activity as? StatusBarStyle)?.let {
                it.setStatusBarColor(getColorById(ResColors.statusBarBackground))
                it.setLightMode(false)
            }
        } else {
            val titleView = titleBar?.view
            ImmersiveHelper.applyPaddingOnce(titleView, context, 2)
            (activity as? StatusBarStyle)?.let {
                it.setStatusBarColor(getColorById(ResColors.titleBarBackground))
                it.setLightMode((activity as? ImmersiveHost)?.isStatusBarLightMode() ?: false)
            }
            (activity as? MainActivityHost)?.let {
                it.setStatusBarColor(getColorById(ResColors.titleBarBackground))
                it.setImmersiveMode((activity as? ImmersiveHost)?.isStatusBarLightMode() ?: false)
            }
            // 状态栏效果，取消圆角
            mainContent?.setCornerRadius(0f)
        }
    }

    override fun adaptView() {
        super.adaptView()
        // Repeats the immersive adaptation whenever adaptView runs, in addition to the run in
        // initContentView.
        adaptStatusBarImmersiveMode()
    }

    @CallSuper
    override fun onPageCreateView() {
        super.onPageCreateView()
        // The watcher is attached when the view is created and detached in onPageDestroyView, so
        // it is tied to the view's lifetime.
        contentHeightListener.attach(bottomLayout)
    }

    @CallSuper
    override fun onPageDestroyView() {
        super.onPageDestroyView()
        contentHeightListener.detach()
    }

    open fun updateStatusStyle() {
        // 检查是否需要更新深浅色
        val isStatusBarLightMode = (activity as? ImmersiveHost)?.isStatusBarLightMode()
        // statusBarLightMode holds the value last computed in onStatusBarScroll. If the host now
        // reports something different, that stored value is applied again. A host that is not an
        // ImmersiveHost yields null, which never equals the stored value.
        if (statusBarLightMode != isStatusBarLightMode) {
            (activity as? StatusBarStyle)?.setLightMode(statusBarLightMode)
            (activity as? MainActivityHost)?.setImmersiveMode(statusBarLightMode)
        }
    }

    override fun onShow() {
        super.onShow()
        updateStatusStyle()
    }

    override fun parseIntentPageData(intent: Intent?) {
        super.parseIntentPageData(intent)

        // With no annotation the chain yields null, so the list is left empty after clear.
        // Clearing first stops a repeated parse from adding duplicate presenters.
        val presenters = javaClass
            .getAnnotation(PageBizPresenter::class.java)
            ?.presenterTypes
            ?.map {
                BizPresenterRegistry.createPresenter(it, pageDataHolder, pageContext)
            }?.toList()
        pageBizPresenters.clear()
        if (presenters.isNullOrEmpty().not()) {
            pageBizPresenters.addAll(presenters as List<PageLifecycle>)
        }
    }

    /**
     * Created lazily on first use. The callback changes the margin only for a bar shorter than a
     * quarter of the container. For example, with a container of 2000, a bar of 300 (below 500)
     * sets a 300 bottom margin, while a bar of 600 is ignored.
     */
    internal val contentHeightListener: LayoutChangeWatcher by lazy {
        LayoutChangeWatcher({
            bottomLayout.height
        }) {
            // 检查品字形大小
            val h = bottomLayout.height
            if (h < componentContainer.height / 4) {
                ChannelTrace.logInfo("Measure", "品字形底部Bar高度变化: $h")
                ViewUtils.setBottomMargin(componentContainer, h)
            }
        }
    }

    override fun onStatusBarScroll(offset: Int, heightWithSubTitle: Int, percent: Float) {
        // 先判断当前host是否实现了StatusBarStyle和ImmersiveHost，如果没实现则不执行
        if ((this.activity is StatusBarStyle || this.activity is MainActivityHost) &&
            this.activity is ImmersiveHost
        ) {
            val oldStatusBarLightMode =
                (this.activity as? ImmersiveHost)?.isStatusBarLightMode()
            // For example, percent 0.96 in a dark context gives true, and 0.9 gives false. A
            // hidden header or page data that disables light mode then forces false. The host is
            // called only when the result differs from what it reported.
            var lightMode = percent >= 0.95f && SkinHelper.isDarkContext(mContext)
            if (isHeaderHidden()) {
                lightMode = false
            }
            if (pageDataHolder.isStatusBarLightModeDisabled()) {
                lightMode = false
            }
            statusBarLightMode = lightMode

            if (oldStatusBarLightMode != statusBarLightMode) {
                (this.activity as? StatusBarStyle)?.setLightMode(statusBarLightMode)
                (this.activity as? MainActivityHost)?.setImmersiveMode(statusBarLightMode)
            }
        }
    }

    open fun isHeaderHidden(): Boolean = false

    override fun initBottomView() {
        super.initBottomView()

        // Hands the bottom view an emoji container (bottomLayout's parent) and a jump to the
        // discussion section through the first SectionScroller presenter. The same bridge also
        // writes the comment id onto the item.
        findBridge()?.injectActionBarBridge(object : TagDetailHost {
            override fun getEmojiViewContainer(): ViewGroup? {
                return this@StructPageFragment.bottomLayout.parent as? ViewGroup
            }

            override fun scrollToNetDiscussionSection() {
                pageBizPresenters.filterIsInstance<SectionScroller>().firstOrNull()
                    ?.manuallyScrollToSectionByName(getNetDiscussionType())
            }

            override fun bindCommentId(commentId: String) {
                item.commentid = commentId
            }
        })
    }

    /**
     * Null when the bottom view is not a TagDetailHost, which turns every caller into a no-op.
     */
    private fun findBridge(): TagDetailHost? {
        return (bottomView as? TagDetailHost)
    }

    /**
     * 当前页面是否需要显示【发起讨论】入口
     */
    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    override fun scrollToSectionByName(sectionName: String, listener: ScrollEndListener?) {
        // Super runs first. Only the first presenter that implements SectionScroller is then told;
        // if there is none, only super acts.
        super.scrollToSectionByName(sectionName, listener)
        pageBizPresenters.filterIsInstance<SectionScroller>().firstOrNull()
            ?.scrollToSectionByName(sectionName, listener)
    }

    override fun manuallyScrollToSectionByName(sectionName: String) {
        super.manuallyScrollToSectionByName(sectionName)
        pageBizPresenters.filterIsInstance<SectionScroller>().firstOrNull()
            ?.manuallyScrollToSectionByName(sectionName)
    }

    override fun scrollToCellAndHighLight(cellId: String) {
        super.scrollToCellAndHighLight(cellId)
        pageBizPresenters.filterIsInstance<SectionScroller>().firstOrNull()
            ?.scrollToCellAndHighLight(cellId)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The header sees the key first; if it consumes the key, super is skipped.
        if (headerView?.pageOnKeyDown(keyCode, event) == true) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (headerView?.pageOnKeyUp(keyCode, event) == true) return true
        return super.onKeyUp(keyCode, event)
    }
}

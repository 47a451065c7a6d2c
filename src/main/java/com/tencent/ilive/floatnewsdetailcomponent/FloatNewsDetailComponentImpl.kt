/*
 * Shows an item's detail as a sliding panel inflated into a host container, and tears it down when
 * the panel collapses. attachToContainer must come first, because showNewsDetail needs the
 * container's context. showNewsDetail inflates a fresh layout into the container, wires the panel,
 * click and gesture listeners, binds the item to the title bar, title view and web container, and
 * schedules the panel expansion. After that, state changes reported by the panel drive the rest:
 * EXPANDED runs onShow, which sets showing, and COLLAPSED runs onHide, which removes the views and
 * clears showing. The back key, close button, fade area, container click and horizontal gesture
 * all call hide(), which only requests the collapse.
 */
package com.tencent.ilive.floatnewsdetailcomponent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.tencent.ilive.floatnewsdetailcomponent_interface.FloatNewsDetailComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.autoreport.PageReport
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.inflateView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.skin.core.notifySkinUpdate
import com.tencent.news.subpage.ItemHost
import com.tencent.news.subpage.RelateArticleSimpleTitleBar
import com.tencent.news.subpage.RelateNewsTitleView
import com.tencent.news.subpage.RelateWebScrollBinding
import com.tencent.news.subpage.RelateWebViewContainer
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayoutEx
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils

class FloatNewsDetailComponentImpl : UIBaseComponent(), FloatNewsDetailComponent, ItemHost {
    private var parentGroup: ViewGroup? = null
    private var slidingPanel: SlidingUpPanelLayoutEx? = null
    /**
     * Top margin applied to the gesture layout each time the layout is inflated.
     */
    private var topMargin = 0
    private var gestureLayout: HorizontalGestureFrameLayout? = null
    private var visibilityListener: ((Context, Boolean) -> Unit)? = null
    /**
     * Set only by the panel state callbacks: true on EXPANDED, false on COLLAPSED. Back handling
     * and onDestroy read it.
     */
    private var showing = false

    private var rootView: View? = null
    private var titleBar: RelateArticleSimpleTitleBar? = null
    private var newsTitleView: RelateNewsTitleView? = null
    private lateinit var hideRunnable: Runnable
    private var componentContainer: ComponentContainer? = null
    private var scrollView: ScrollView? = null
    private var webViewContainer: RelateWebViewContainer? = null
    /**
     * Holds the jumpFrom value from showNewsDetail, not its channelId argument. getChannelId
     * returns it, or an empty string when it is null.
     */
    private var channelId: String? = null
    private var itemId: String? = ""

    init {
        // Posted after the views exist so the panel expands on a later pass; hide() removes the
        // same runnable before collapsing.
        hideRunnable = Runnable { expandPanel() }
    }

    override fun setOnVisibilityChangeListener(listener: (Context, Boolean) -> Unit) {
        this.visibilityListener = listener
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
    }

    override fun onActivityResume(owner: LifecycleOwner?) {
        super.onActivityResume(owner)
        // The web container follows the host activity's resume and pause.
        webViewContainer?.onResume()
    }

    override fun onActivityPause(owner: LifecycleOwner?) {
        super.onActivityPause(owner)
        webViewContainer?.onPause()
    }

    /**
     * Root height minus title bar height, e.g. 1200 - 120 = 1080; a missing view counts as 0.
     */
    override fun getIndex() = (rootView?.height ?: 0) - (titleBar?.height ?: 0)

    override fun getHostActivity(): FragmentActivity {
        // Needs attachToContainer with a FragmentActivity context; with a null container or
        // another context type, the cast throws.
        return parentGroup?.context as FragmentActivity
    }

    override fun getChannelId(): String = channelId ?: ""

    override fun attachToContainer(container: ViewGroup?, topMargin: Int) {
        this.parentGroup = container
        this.topMargin = topMargin
    }

    override fun isShowing(): Boolean = showing

    override fun showNewsDetail(item: Item?, channelId: String, jumpFrom: String?) {
        // Nothing happens without an item, or before attachToContainer has supplied a container
        // with a context.
        item ?: return
        val context = parentGroup?.context ?: return

        this.channelId = jumpFrom
        this.itemId = item.id

        // The listener hears true before the panel has expanded; showing stays false until the
        // EXPANDED callback.
        notifyVisibility(true)
        // Each call inflates a new layout, so the listener setup and bindings below apply to the
        // new views.
        inflateView(context)
        initPanelListeners()
        bindScrollBinding()
        initListeners()
        bindTitleData(item, channelId)

        ViewUtils.setVisibleOrGone(parentGroup, true)
        // A pending run is dropped before it is posted again; showing only becomes true once the
        // panel reports EXPANDED.
        SchedulerDispatch.postToEntryQueue(hideRunnable)
        SchedulerDispatch.postNow(hideRunnable)

        // Reports with the channelId argument, unlike the stored channelId, which holds jumpFrom.
        reportDetailPage(item, channelId)

        logAndToast("floatSubPage show:$itemId")
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press only while the panel is expanded; the collapse itself finishes
        // later in onHide.
        return if (showing) {
            hide()
            true
        } else {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁时浮层仍在展示，补做隐藏处理
        if (showing) {
            logAndToast("float异常onDestroy", true)
            // Calls onHide directly instead of hide, so no collapse is requested on the panel.
            onHide()
        }
    }

    fun hide() {
        // Before the first inflate there is no panel to collapse.
        if (slidingPanel == null) {
            return
        }
        SchedulerDispatch.postToEntryQueue(hideRunnable)
        // Collapsing makes panelListener call onHide, which does the teardown.
        slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        // Together with the call in onHide, the listener receives false twice for one close.
        notifyVisibility(false)
    }

    private fun expandPanel() {
        slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    private fun bindTitleData(item: Item, channelId: String) {
        titleBar?.setItemData(item, channelId)
        newsTitleView?.setData(item, channelId)
        webViewContainer?.setData(this, item, channelId)
    }

    private fun notifyVisibility(isVisible: Boolean) {
        // Skipped when the container or its context is missing, e.g. before attachToContainer.
        parentGroup?.context?.let { visibilityListener?.invoke(it, isVisible) }
    }

    private fun initListeners() {
        titleBar?.setCloseBtnClickListener { onCloseClick(it) }
        gestureLayout?.horizontalCallback = { hide() }
    }

    private fun bindScrollBinding() {
        // Copies the properties into locals so the null checks hold; the binding is skipped unless
        // both views exist.
        val rootView = kotlin.run { rootView } ?: return
        val titleBar = kotlin.run { titleBar } ?: return

        RelateWebScrollBinding(
            rootView = rootView,
            titleBar = titleBar,
            componentContainer = componentContainer,
            scrollView = scrollView,
            webViewContainer = webViewContainer
        ).initWebViewBinding()
    }

    private fun initPanelListeners() {
        slidingPanel?.setFadeOnClickListener { onFadeClick(it) }
        slidingPanel?.addPanelSlideListener(panelListener)
        // Tapping the container itself closes the panel through onContainerClick.
        parentGroup?.setOnClickListener { onContainerClick(it) }
    }

    private fun inflateView(context: Context) {
        rootView = inflateView(R.layout.rlv_float_relate_news_detail_layout, context)
        rootView?.apply {
            titleBar = findViewById(R.id.title_bar)
            newsTitleView = findViewById(R.id.title_view)
            componentContainer = findViewById(R.id.container)
            scrollView = findViewById<ScrollView>(R.id.news_scroll_view)
            webViewContainer = findViewById(R.id.web_view_container)
            slidingPanel = findViewById<SlidingUpPanelLayoutEx>(com.tencent.news.res.R.id.sliding_panel)
            gestureLayout = findViewById<HorizontalGestureFrameLayout>(com.tencent.news.res.R.id.live_relate_pull_gesture_layout)

            webViewContainer?.bindScene("live_float_news_detail")
        }

        // The root view is added to the container here and removed again in onHide.
        ViewUtils.addViewSafely(parentGroup, rootView)
        ViewUtils.setTopMargin(gestureLayout, topMargin)
    }

    private fun logAndToast(msg: String, showToast: Boolean = false) {
        // The toast shows only in debug builds and only when asked for; the warning log is written
        // every time.
        if (AppUtil.isDebugMode() && showToast) {
            ToastHelper2.getInstance().showWithDuration(msg, Toast.LENGTH_LONG)
        }
        LogFacade.warnMessage("LiveRelatePage", msg)
    }

    private fun updateSkin() {
        // A remote switch can turn the skin refresh off.
        if (RDConfig.getLegacySwitch("disable_notify_float_update_skin")) {
            return
        }
        notifySkinUpdate(parentGroup?.context)
    }

    /**
     * Teardown after collapse: clearReportBinding runs first, while rootView is still in the
     * container. Then the container is hidden, the view is removed, the web container is detached
     * and showing is cleared.
     */
    private fun onHide() {
        clearReportBinding()
        notifyVisibility(false)
        ViewUtils.setVisibleOrGone(parentGroup, false)
        ViewUtils.removeViewSafely(rootView)
        webViewContainer?.onDetach()
        showing = false
        updateSkin()
        logAndToast("floatSubPage onHide:$itemId")
    }

    private fun onShow() {
        showing = true
        // The shown report waits 200 ms after EXPANDED and is posted on rootView.
        rootView?.postDelayed({
            reportViewShown()
        }, 200)


        logAndToast("floatSubPage onShow:$itemId")
    }

    private fun reportDetailPage(item: Item, channelId: String) {
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_detail")
            .addParam("chl_id", channelId)
            .addParams(ItemReportParams.getItemReportMap(item))
            .reportNow()
        // Link reporting is turned off for this page's root view.
        PageReport.setLinkEnable(rootView, false)
    }

    private fun reportViewShown() {
        // Same call as clearReportBinding; the two differ only in when they run.
        PageReport.traversePage(rootView)
    }

    private fun clearReportBinding() {
        PageReport.traversePage(rootView)
    }

    /* panel listener begin */
    private val panelListener = object : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(panel: View?, slideOffset: Float) {}

        override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
            // Only EXPANDED and COLLAPSED act; other states are ignored.
            if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                onShow()
            }
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                onHide()
            }
        }
    }
    /* panel listener end */

    /* click listener begin */
    private fun onCloseClick(v: View?) {
        hide()
    }

    private fun onFadeClick(v: View?) {
        hide()
    }

    private fun onContainerClick(v: View?) {
        // A tap while the panel is not EXPANDED is logged, with a toast in debug builds, but the
        // panel is still collapsed afterwards.
        if (slidingPanel?.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            logAndToast("SlingLayout状态异常：${slidingPanel?.panelState}", true)
        }

        hide()
    }
    /* click listener end */
}

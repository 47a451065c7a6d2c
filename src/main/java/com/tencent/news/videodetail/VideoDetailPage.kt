/*
 * Hosts a video detail screen: the constructor builds a service registry, a share dialog and a
 * page lifecycle dispatcher, and registers the dispatcher and this page as services. Callers must
 * run initPageContext before setupPresenter, getPageId or getItem, because all three read the
 * lateinit pageContext. setupPresenter wires a VideoDetailPanelView and a VideoDetailPresenter to
 * each other, starts the presenter on a tab chosen from the bundle, then signals view creation.
 * Android lifecycle callbacks are forwarded to the dispatcher as show, hide and destroy-view
 * events.
 */
package com.tencent.news.videodetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.DarkModeUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * 视频播放页面
 * 职责
 * - 按需创建页面数据参数 [VideoDetailArgs] 并装配页面生命周期分发器 [PageLifecycleDispatcher] 和页面服务提供器 [VideoDetailServiceProvider]
 * - 根据进入页面的参数确定页面的初始状态(视频Tab或评论Tab), 并创建对应的页面支撑 [VideoDetailPanelView]
 * - 通过中介者 [VideoDetailPresenter] 协调页面各个组成在页面启动/销毁生命周期的动作
 */
open class VideoDetailPage(context: Context) :

    LifecycleObserver,

    PageLifecycleListener, ShareDialogHolder {

    lateinit var context: Context

    /** 页面数据 */
    lateinit var pageContext: VideoDetailArgs

    /** 页面服务提供器 */
    lateinit var services: VideoDetailServiceProvider

    /** 分享弹窗 */
    override lateinit var shareDialog: ShareSheetDialog

    /** 页面中介者 */
    var presenter: VideoDetailContract? = null

    /** 页面生命周期分发器 */
    lateinit var controller: PageLifecycleDispatcher

    /**
     * The page registers itself as a listener on its own dispatcher, after both services are
     * registered.
     */
    init {
        this.context = context
        this.services = VideoDetailServiceProvider()
        this.shareDialog = ShareSheetDialog(context)
        this.controller = PageLifecycleDispatcher().apply {
            services.registerService(PageLifecycleDispatcher::class.java, this)
        }
        services.registerService(ShareDialogHolder::class.java, this)

        controller.addListener(this)
    }

    override fun onPageCreate() {
        // Phones get a dark status bar. Tablets turn it off and enable immersive light mode
        // instead.
        if (!DarkModeUtils.isTablet(context)) {
            DarkModeUtils.setDarkStatusBar(context, true)
        } else {
            DarkModeUtils.setDarkStatusBar(context, false)
            DarkModeUtils.setImmersiveLightMode(context, true)
        }
    }

    override fun onPageDestroy() {
        // Restores the dark status bar on every device, including tablets that switched it off in
        // onPageCreate.
        DarkModeUtils.setDarkStatusBar(context, true)
    }

    open fun asLifecycleObserver(): LifecycleObserver {
        return this
    }

    /**
     * 返回键事件统一由 [presenter] 裁决具体行动
     */
    open fun onBackPressed(): Boolean {
        // Returns false until setupPresenter has assigned a presenter.
        return presenter?.onBackPressed() ?: false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        controller.dispatchShow()
    }

    /**
     * Hide is tied to ON_STOP, not ON_PAUSE, so a page that is paused but still visible is not
     * hidden.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        controller.dispatchHide()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        controller.dispatchPageDestroyView()
    }

    open fun getLayoutId(): Int {
        return VideoDrawableIds.videoDetailLayout
    }

    open fun getPageId(): String {
        // Throws UninitializedPropertyAccessException if initPageContext failed or was never
        // called.
        return pageContext.getPageKey()
    }

    open fun getItem(): Item {
        return pageContext.getItem()
    }

    open fun setupPresenter(itemView: View, bundle: Bundle?) {

        // Throws IllegalArgumentException when LocalHistoryApi is not an interface.
        if (!LocalHistoryApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        (Services.get(LocalHistoryApi::class.java, "_default_impl_", null) as? LocalHistoryApi)
            ?.containsHistoryItem(pageContext.getItem())

        // 设置状态栏模式
        onPageCreate()

        // 处理状态栏间距
        applyStatusBarPadding(itemView)

        // The view and presenter hold references to each other. setView runs before onPageStart so
        // the presenter has its view when it starts.
        val layout = VideoDetailPanelView(pageContext, itemView)
        val presenter = VideoDetailPresenter(pageContext)
        presenter.setView(layout)
        layout.setController(presenter)
        presenter.onPageStart(getTabType(bundle))
        // Assigned only after onPageStart, so onBackPressed still returns false while the start is
        // running.
        this.presenter = presenter

        controller.dispatchPageCreateView()
    }

    @VisibleForTesting
    fun getTabType(bundle: Bundle?): String {
        // The -1 defaults make missing keys fall through to the video tab. A null bundle gives
        // nulls there too. For example, page_style 0 with is_comment 2 selects the comment tab.
        val pageStyle = bundle?.getInt("page_style", -1)
        val isComment = bundle?.getInt("is_comment", -1)
        return if (pageStyle == 2 || isComment == 1 || isComment == 2) {
            "video_detail_comment_tab"
        } else {
            "video_detail_video_tab"
        }
    }

    fun initPageContext(bundle: Bundle?): Boolean {
        // Any parsing exception is logged and yields false, and pageContext then stays
        // uninitialized.
        return try {
            val item = parseItem(bundle)
            item.contextInfo.changePageType("detail")
            val channel = bundle?.getString("com.tencent_news_detail_chlid") ?: "news_news_top"
            val scheme = bundle?.getString("scheme_from")
            pageContext = VideoDetailArgs(context, controller, services, channel, item, scheme)
            true
        } catch (e: Exception) {
            LogFacade.errorWithThrowable("VideoDetailPage", "页面启动参数解析异常", e)
            false
        }
    }

    /**
     * 解析Item可用参数, 不能解析包内数据则解析路由字段 "nm"
     */
    fun parseItem(bundle: Bundle?): Item {
        // A parcelled item takes priority. Otherwise a new item is built with articletype "4" and
        // its id taken from the "nm" query parameter of scheme_param, falling back to an empty
        // string.
        val item = bundle?.getParcelable<Item>("com.tencent.news.detail")
        if (item != null) {
            return item
        }
        val newItem = Item().apply {
            articletype = "4"
        }
        if (bundle != null) {
            val jumpUrl = bundle.getString("scheme_param")
            if (!TextUtils.isEmpty(jumpUrl)) {
                newItem.setId(Uri.parse(jumpUrl).getQueryParameter("nm") ?: "")
            }
            // Writing the built item back into the bundle means a later parse of the same bundle
            // returns this item, not a new one.
            bundle.putParcelable("com.tencent.news.detail", newItem)
        }
        return newItem
    }

    fun applyStatusBarPadding(itemView: View) {
        // Top padding is applied only on tablets, matching the status bar setup in onPageCreate.
        if (DarkModeUtils.isTablet(context)) {
            // 为状态栏留出顶部间距
            ImmersiveHelper.applyPaddingOnce(
                findChildView(ResIds.p9, itemView),
                context,
                0
            )
        }
    }
}

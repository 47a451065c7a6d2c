/*
 * Drives the UI of a full-screen vertical video tab: init binds the root view, pager and pull
 * header, and the other parts (header widget, loading and empty views, buttons, volume toast,
 * landscape switcher) are resolved from that root on first use. setShowingStatus switches among
 * the pager, a loading animation with an error and retry state, and an inflated empty view. Top
 * and bottom LayoutLimit heights become margins on the pager, loading, empty and volume views, and
 * the pager's margins are applied again when the page returns to portrait.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.kkvideo.shortvideov2.scene.CareLandscapePageSwitcher
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.kkvideo.shortvideov2.scene.wrap
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.mainpage.tab.video.VideoListProvider
import com.tencent.news.mainpage.tab.video.VideoListUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.listitem.BackgroundImageUtils
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.LoadingAnimSkin
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.ui.view.PullHeadView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.ToastView.VolumeToastView
import com.tencent.news.widget.verticalviewpager.VerticalViewPager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * init must run before any lazy member is read, because each one looks up views from rootView or
 * pullHeadView, and reading a lateinit property before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class FullScreenVideoTabView(
    private val context: Context,
    lifecycle: Lifecycle,
    private val topLimiter: LayoutLimit?,
    private val bottomLimiter: LayoutLimit?
) : ShortVideoTabUi {

    private val headerView by lazy {
        FullScreenHeaderView(pullHeadView, topLimiter)
    }

    private val loadingView by lazy {
        // The stub is inflated on first access only, so every later status change reuses the same
        // LoadingAnimView.
        val loadingStub = rootView.findViewById<ViewStub>(R.id.loading_stub).inflate()
        loadingStub.findViewById<LoadingAnimView>(R.id.loading_anim_view).apply {
            setLoadingAnimMode(LoadingAnimMode.TRANSITION)
            // When the shared video provider already holds items, the animation appears at once;
            // otherwise the view keeps its default delay.
            if (VideoListUtils.hasVideoItems(Services.get(VideoListProvider::class.java))) {
                // 不延迟显示loading
                setLoadingAnimDelay(0)
            }
            setLoadingAnimSkin(LoadingAnimSkin.BLACK)
            setBackgroundColorRes(R.color.full_screen_bg)

            applyViewMargin(this)// 应用LayoutLimit的边距
        }
    }

    private val playNextView by lazy {
        // Null when the layout has no such view, so getPlayNextView then returns null.
        rootView.findViewById<ImageView>(R.id.play_next_view)?.let { PlayNextViewHolder(it) }
    }

    private val settingView by lazy {
        rootView.findViewById<View>(R.id.setting_button)
    }

    private val backView by lazy {
        // Null when the layout lacks the back view, so getNavBackView returns null.
        rootView.findViewById<View>(R.id.nav_back_view)?.let { CareNavManager2(it) }
    }

    /**
     * Built only when context is a BaseActivity; otherwise it is null and the key handlers report
     * every key as unhandled.
     */
    private val volumeToast by lazy {
        (context as? BaseActivity)?.let {
            VolumeToastView(it, ViewUtils.getActivityContentView(it), topLimiter)
        }
    }

    private val titleBar: View by lazy {
        rootView.findViewById<View>(R.id.title_bar)
    }

    private val searchButton by lazy {
        rootView.findViewById<IconFontView>(R.id.search_button)
    }

    /**
     * Needs findContentView to be non-null and rootView to be a ViewGroup; if either fails, the
     * first access throws.
     */
    private val pageSwitcher by lazy {
        CareLandscapePageSwitcher(
            context,
            rootView,
            viewPager,
            context.findContentView()!!,
            rootView as ViewGroup
        )
    }

    private lateinit var rootView: View
    private lateinit var pullHeadView: PullHeadView
    /**
     * Stays null until showEmptyView inflates its stub.
     */
    private var emptyView: View? = null
    private var viewPager: VerticalViewPager? = null

    override fun getHeaderView(): RefreshWidget? = headerView

    override fun getNavBackView(): SeekableWidget? = backView

    override fun getPlayNextView(): ImageWidget? = playNextView

    override fun getSearchButton(): View? = searchButton

    override fun getSettingButton(): View? = settingView

    /**
     * rootView and pullHeadView are assigned first because the lazy members and applyViewMargin
     * depend on them.
     */
    override fun init(root: View) {
        rootView = root
        viewPager = root.findViewById(R.id.vertical_view_pager)
        pullHeadView = root.findViewById(R.id.pull_head_view)
        pullHeadView.setHeaderBgColor(R.color.pull_head_bg)
        pullHeadView.setTextColor(R.color.pull_head_text)
        pullHeadView.setEnableOverPull(false)
        pullHeadView.disableSkin(true)
        applyViewMargin(viewPager)

        val increaseView = root.findViewById<View>(R.id.vertical_volume_view)
        applyViewMargin(increaseView)
        applyImmersive()
    }

    /**
     * Returns true only when the volume toast exists and consumes the key; a null result from the
     * safe call counts as false through isTrue.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (volumeToast?.onKeyDown(keyCode, event).isTrue()) {
            return true
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (volumeToast?.onKeyUp(keyCode, event).isTrue()) {
            return true
        }
        return false
    }

    /**
     * Set through setOnFinishCallback and run when the user taps the error state shown for status
     * 2.
     */
    var retryAction: (() -> Unit)? = null

    override fun setOnFinishCallback(callback: (() -> Unit)?) {
        retryAction = callback
    }

    override fun landscapeVipProvider(): CpVipBehavior {
        return pageSwitcher
    }

    override fun pageSceneObservable(): SceneOrientationListener {
        // Each call builds a new listener, which reads pageSwitcher and so creates it if it does
        // not exist yet.
        return wrap(PageSceneListener())
    }

    override fun onLongPress() {
        // INVISIBLE keeps the title bar's space, so the layout below does not shift while the long
        // press lasts.
        titleBar.visibility = View.INVISIBLE
    }

    override fun onLongPressEnd() {
        titleBar.visibility = View.VISIBLE
    }

    override fun setShowingStatus(@ShortVideoStatus status: Int) {
        when (status) {
            // Shows the pager and hides both the empty view and the loading view.
            0 -> {
                hideEmptyView()
                loadingView.hideLoading()
                loadingView.isGone = true
                if (viewPager?.isVisible == false) {
                    viewPager?.visibility = View.VISIBLE
                }
            }
            // Shows the loading animation and hides the pager; the first use of loadingView
            // inflates its stub.
            3 -> {
                hideEmptyView()
                loadingView.showLoading()
                if (viewPager?.isGone == false) {
                    viewPager?.visibility = View.GONE
                }
            }
            // Hides the pager and shows the error state. Its click handler places the retry
            // between EventCollector's before-click and click reports.
            2 -> {
                hideEmptyView()
                if (viewPager?.isGone == false) {
                    viewPager?.visibility = View.GONE
                }
                loadingView.showError {
                    EventCollector.getInstance().onViewClickedBefore(it)
                    retryAction?.invoke()
                    EventCollector.getInstance().onViewClicked(it)
                }
            }
            // Shows the empty view and hides the loading animation and the pager.
            1 -> {
                showEmptyView()
                loadingView.hideLoading()
                if (viewPager?.isGone == false) {
                    viewPager?.visibility = View.GONE
                }
            }
        }
    }

    private fun hideEmptyView() {
        if (emptyView?.isGone == false) {
            emptyView?.visibility = View.GONE
        }
    }

    private fun showEmptyView() {
        // The setup below runs only while emptyView is still null; once it is found, later calls
        // just change its visibility.
        if (emptyView == null) {
            rootView.findViewById<ViewStub>(R.id.empty_view_stub)?.inflate()?.let {
                emptyView = it.findViewById(R.id.empty_view)
            }
            val switchUrl = RemoteValueConfig.getRemoteString(
                "list_empty_default_img", "https://img.example/empty_default/0"
            )
            val switchNightUrl = RemoteValueConfig.getRemoteString(
                "list_empty_default_img_night", "https://img.example/empty_default_night/0"
            )
            val imgUrl = if (StringUtil.isEmpty(switchNightUrl)) {
                switchUrl
            } else {
                switchNightUrl
            }
            val emptyImg = emptyView?.findViewById<AsyncImageView>(R.id.empty_image)
            ViewUtils.setVisibilityValue(emptyImg, View.VISIBLE)
            BackgroundImageUtils.setImageWithPlaceholder(context, emptyImg, 0, imgUrl, imgUrl)
            val title: TextView? = emptyView?.findViewById(R.id.empty_text)
            SkinHelper.setTextColorRes(title, R.color.empty_text_color)
            SkinHelper.setViewBackgroundRes(emptyView, R.color.full_screen_bg)
            // The empty view gets the same limiter margins as the pager and the loading view.
            applyViewMargin(emptyView)
        }
        if (emptyView?.isVisible == false) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun applyImmersive() {
        ImmersiveHelper.applyPaddingOnce(titleBar, rootView.context, 2)
    }

    /**
     * Registers a height callback on each limiter that is present; the callback sets the reported
     * height as a margin on the view, and the two limiters pass different flag values. A null view
     * is passed to ViewUtils unchanged.
     */
    private fun applyViewMargin(view: View?) {
        topLimiter?.let { limit -> limit.setHeightCallback { ViewUtils.setMarginsByFlags(view, 256, it) } }
        bottomLimiter?.let { limit -> limit.setHeightCallback { ViewUtils.setMarginsByFlags(view, 1, it) } }
    }

    inner class PageSceneListener : SceneOrientationListener {
        /**
         * Captured when the listener is constructed, so creating a listener also creates the
         * switcher.
         */
        private val pageSwitcher: CareLandscapePageSwitcher = this@FullScreenVideoTabView.pageSwitcher

        override fun onPortrait() {
            // 竖屏时重新应用LayoutLimit的边距
            applyViewMargin(viewPager)
            this@FullScreenVideoTabView.pageSwitcher.onPortrait()
        }

        override fun onLandScape() {
            pageSwitcher.onLandScape()
        }
    }
}

/*
 * Drives the loading, error and empty overlays of a vertical video detail page, plus the pull-down
 * header in full-screen mode. Callers move it between states through updateState with codes 0 to
 * 3. The loading view and the empty view are inflated from ViewStubs only on first use. The retry
 * action and the empty condition come from outside: the error view invokes the retry action, and
 * shouldShowEmptyView combines the empty condition with the loading flag. That same check decides
 * what a pull-to-refresh does.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideo.tab.FullScreenHeaderView
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget
import com.tencent.news.list.framework.logic.layoutlimit.OffsetLimit
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.BackgroundImageUtils
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.ui.view.PullHeadView
import com.tencent.news.ui.view.channelbar.ChannelBarViewHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class VerticalVideoDetailLoadingWidget(
    private val rootView: View,
    private val context: Context,
    private val fullScreen: Boolean,
) {
    /**
     * Written only by updateState and read by shouldShowEmptyView, including from the pull
     * header's refresh listener; volatile makes a write on one thread visible to reads on another.
     */
    @Volatile
    private var loading = false

    /**
     * The lazy delegate inflates the stub on first access only; a ViewStub can be inflated once,
     * and a second inflate would throw after the stub has left the hierarchy.
     */
    val loadingView: LoadingAnimView by lazy {
        rootView.findViewById<ViewStub>(ResIds.loading_view_stub).inflate()
            .findViewById<LoadingAnimView>(ResIds.loading_anim_view)
            .apply { setBackgroundColorRes(AttrRes2.attrGroup16) }
    }
    private var emptyView: View? = null
    private var retryAction: (() -> Unit)? = null
    private var emptyCondition: (() -> Boolean)? = null
    /**
     * Stays null unless the widget is full screen, so every use goes through a safe call.
     */
    var pullHeader: RefreshWidget? = null
        private set

    init {
        initPullHeadView()
    }

    /**
     * Codes: 0 hides everything, 1 shows the empty view, 2 shows an error that retries on tap, and
     * 3 shows loading; any other value changes nothing. Only state 3 leaves the pull header
     * untouched.
     */
    fun updateState(state: Int) {
        when (state) {
            // 隐藏加载与空态
            0 -> {
                hideEmptyView()
                loadingView.hideLoading()
                if (loadingView.visibility != View.GONE) {
                    loadingView.visibility = View.GONE
                }
                pullHeader?.hide(true)
                loading = false
            }

            // 展示空态
            1 -> {
                showEmptyView()
                loadingView.hideLoading()
                pullHeader?.hide(true)
                loading = false
            }

            // 展示错误，点击重试
            2 -> {
                hideEmptyView()
                // The lambda reads retryAction at tap time, so an action set after the error
                // appears is still the one used.
                loadingView.showError {
                    retryAction?.invoke()
                }
                pullHeader?.hide(false)
                loading = false
            }

            // 加载中
            3 -> {
                hideEmptyView()
                loadingView.showLoading()
                loading = true
            }
        }
    }

    /**
     * True only when not loading and a condition is set and returns true; with no condition it is
     * false. Example: loading false and a condition returning true gives true, while the same
     * condition during state 3 gives false.
     */
    fun shouldShowEmptyView(): Boolean = !loading && emptyCondition?.invoke() == true

    fun setRetryAction(action: (() -> Unit)?) {
        retryAction = action
    }

    fun setEmptyCondition(condition: (() -> Boolean)?) {
        this.emptyCondition = condition
    }

    private fun initPullHeadView() {
        // Outside full screen no header is built, and pullHeader stays null.
        if (!fullScreen) return
        val pullHeadView = rootView.findViewById<PullHeadView>(ResIds.pull_head_view)
        pullHeader = FullScreenHeaderView(
            pullHeadView,
            OffsetLimit(
                PullHeadView.DEFAULT_UPDATE_HEIGHT_PX + ImmersiveHelper.statusBarHeight,
                DimenUtils.dimenPx(ChannelBarViewHelper.getDefaultBgColor())
            )
        ).apply {
            pullHeadView.setHeaderBgColor(AttrRes2.attrGroup4Sub16)
            pullHeadView.setTextColor(AttrRes2.attrGroup4Sub18)
            pullHeadView.setEnableOverPull(false)
            pullHeadView.disableSkin(true)
            // A refresh pulled while the empty view should not show only displays the no-more-news
            // toast and hides the header again; nothing is reloaded here. When the empty view
            // should show, the listener does nothing.
            registerRefreshListener {
                if (!shouldShowEmptyView()) {
                    ToastHelper2.getInstance()
                        .showIfEnabled(
                            AppUtil.getGlobalApplication().getString(R.string.no_more_news)
                        )
                    pullHeader?.hide(false)
                }
            }
        }
    }

    private fun showEmptyView() {
        // 延迟初始化，使用时才inflate
        if (emptyView == null) {
            val emptyStub =
                rootView.findViewById<ViewStub>(ResIds.empty_view_stub)
            // If the stub is missing, emptyView stays null and the next call runs this whole setup
            // again.
            if (emptyStub != null) {
                emptyView = emptyStub.inflate()?.findViewById<View?>(ResIds.empty_view_root)
            }
            var defaultImg = RemoteValueConfig.getRemoteString(
                "list_empty_default_img",
                "https://img.example/empty/day/0"
            )
            val defaultImgNight = RemoteValueConfig.getRemoteString(
                "list_empty_default_img_night",
                "https://img.example/empty/night/0"
            )
            if (!StringUtil.isEmpty(defaultImgNight)) {
                defaultImg = defaultImgNight
            }
            val compImg = emptyView?.findViewById<AsyncImageView?>(ResIds.empty_image)
            ViewUtils.setVisibilityValue(compImg, View.VISIBLE)
            BackgroundImageUtils.setImageWithPlaceholder(
                context,
                compImg,
                0,
                defaultImg,
                defaultImg
            )
            SkinHelper.setTextColorRes(
                emptyView?.findViewById<TextView?>(ResIds.empty_text),
                AttrRes2.attrGroup1Sub6
            )
            SkinHelper.setViewBackgroundRes(emptyView, AttrRes2.attrGroup16)
        }
        // Visibility is written only when it changes; while emptyView is null, this does nothing.
        if (emptyView?.visibility != View.VISIBLE) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun hideEmptyView() {
        // Before inflation emptyView is null, and both the check and the write do nothing.
        if (emptyView?.visibility != View.GONE) {
            emptyView?.visibility = View.GONE
        }
    }
}

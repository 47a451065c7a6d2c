/*
 * Builds and runs a slide-up comment panel for a vertical video, with a second reply-detail layer
 * that slides over the comment list. The panel and reply layouts sit in view stubs, which are
 * inflated when the widget is created or on first use. Their views come either from the host's
 * supplied views or from a container the widget inflates itself. showComment inflates and binds if
 * needed, then showCommentInner adds the container to parentView and runs doCommentListAnimation,
 * whose end callback loads comments once per onShow. The reply layer opens from RxBus IntentHolder
 * events, from onReplyToggled, or at the start of the panel animation. subscribeEvents registers
 * the broadcast receiver, the RxBus subscription and a CommentController listener, and
 * releaseWidget removes them.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.news.IntentHolder
import com.tencent.news.actionbar.ShowPublishViewEvent
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentDetailView
import com.tencent.news.kkvideo.detail.widget.VideoDetailCommentHeader
import com.tencent.news.kkvideo.shortvideo.VerticalCommentListContainer
import com.tencent.news.kkvideo.shortvideo.VerticalVideoCommentDetailView
import com.tencent.news.kkvideo.shortvideo.VerticalVideoWritingCommentView
import com.tencent.news.kkvideo.shortvideo.experiment.SmallVideoStartOptExperiment
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.comment.contract.CommentViewContract
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.manager.CommentListener
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.view.AbsWritingCommentView
import com.tencent.news.module.comment.view.CommentView
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.operator.ButtonCallback
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver
import com.tencent.news.tad.business.utils.AdItemCallback
import com.tencent.news.tad.services.ServiceLookup
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.module.core.CommentAreaBehavior
import com.tencent.news.ui.view.recyclerview.runOnFirstFrame
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.relate.core.RelateItemData
import com.tencent.news.video.relate.core.RelateRecommendArea
import com.tencent.news.video.relate.core.SearchRelateRecommend
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.renews.network.netstatus.NetworkStatus
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import rx.Subscription
import rx.functions.Action1
import com.tencent.news.commentlist.api.R as CommentApiR
import com.tencent.news.res.R as ResR

/**
 * 视频文章评论
 */
class VerticalVideoCommentWidget(
    private val context: Context,
    private val parentView: ViewGroup,
    private val host: WidgetLayoutConfig
) : RefreshCommentNumBroadcastReceiver.CommentCountListener,
    ButtonCallback, ShortVideoWidget {
    /**
     * The current article: its commentid filters refreshCommentCount, it is bound into the comment
     * and writing views, and it goes into every report.
     */
    private var item: Item? = null

    /**
     * Exposure and leave reports are skipped while this is null.
     */
    private var channelId: String? = null

    /**
     * 评论面板的容器
     */
    var commentPanel: ViewGroup? = null
        /**
         * Null until inflateCommentPanel inflates the comment stub, so calls on it are no-ops
         * before then.
         */
        private set

    /**
     * 评论容器
     */
    private var commentView: CommentView? = null

    /**
     * 评论面板的头部
     */
    private var commentHeader: VideoDetailCommentHeader? = null

    /**
     * 写评论
     */
    private var writingView: VerticalVideoWritingCommentView? = null

    /**
     * 评论动画
     */
    private var commentAnimator: AnimatorSet? = null

    /**
     * 回复详情，延迟加载
     */
    var replyContainer: LinearLayout? = null
        /**
         * Set by ensureReplyView; its height is panelHeight minus the writing bar height unless
         * panelHeight is -1.
         */
        private set
    /**
     * Several calls cast this to KkVideoDetailDarkModeCommentDetailView and do nothing when it is
     * another type.
     */
    private var detailView: VerticalVideoCommentDetailView? = null
    private var replyHeader: VideoDetailCommentHeader? = null
    private var replyAnimator: AnimatorSet? = null
    /**
     * Set at the start of doReplyAnimation and cleared again in its hide end callback. It decides
     * whether onBack, handleReplyVisibility and isListAtTop act on the reply layer or on the
     * comment list.
     */
    private var isReplyShowing = false
    /**
     * True once the comment stub has been inflated; showComment and setData use it to decide
     * whether views can be bound directly.
     */
    private var isDetailInflated = false
    /**
     * True from showCommentInner until hideCommentPanel; gates onBack, page exposure, isListAtTop
     * and getVisibleHeight.
     */
    private var isCommentShowing = false
    /**
     * Built by bindRelateSearch and applied to the header again on every bindCommentView, so a
     * rebind keeps the search header.
     */
    private var relateData: RelateItemData? = null
    /**
     * Starts true, so the first close of the reply layer closes the whole panel.
     * reportReplyExposure replaces it with the intent's "close_all_panel" extra (default false),
     * and hideReplyOrPanel clears it after closing everything.
     */
    private var closeAllPanel = true

    /**
     * 内容统计
     */
    private val pageReporter = CommentAreaBehavior("detail")
    /**
     * Start time is recorded in showComment and the first frame in recordFirstFrame; the gap
     * between them is what gets reported.
     */
    private val performanceInfo = PagePerformanceInfo()
    /**
     * Holds the ShowPublishViewEvent subscription made in inflateCommentPanel; cleared in
     * releaseWidget.
     */
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * Set to null after inflation so inflateCommentPanel inflates it at most once; a ViewStub
     * cannot be inflated twice.
     */
    private var commentStub: ViewStub? = null
    /**
     * Nulled by ensureReplyView for the same reason, which makes later ensureReplyView calls
     * no-ops.
     */
    private var replyStub: ViewStub? = null
    /**
     * Dimming mask behind the panel; tapping it closes the panel unless the host transition
     * intercepts the click.
     */
    private var commentMask: View? = null
    /**
     * Only set when the widget inflates its own container. showCommentInner adds it to parentView,
     * and hiding removes it again.
     */
    var listContainer: ViewGroup? = null
        private set
    /**
     * Only set in the self-inflated branch; hiding scrolls it back to 0,0.
     */
    private var scrollContainer: ViewGroup? = null
    private var eventSubscription: Subscription? = null
    private var refreshReceiver: RefreshCommentNumBroadcastReceiver? = null
    /**
     * Written only by computePanelHeight. Example: not visible on start, window height 2000 gives
     * 1300.
     */
    var panelHeight = 0
        private set
    /**
     * Called with true at the end of showCommentInner and with false from hideCommentPanel.
     */
    private var visibilityCallback: Action1<Boolean>? = null
    /**
     * Set by onShow and cleared by setAutoPlay(false); together with isPaused it decides whether
     * an RxBus event may open the reply layer.
     */
    private var isPanelShown = false
    private var isPaused = false
    /**
     * Guards requestCommentsOnce; onShow clears it so the next opening of the panel loads comments
     * again.
     */
    private var isCommentRequested = false
    /**
     * Read in onNetStatusChanged, which clears it after its retry request.
     */
    private var isWaitingNetwork = false
    /**
     * Snapshot taken by updateReachTop; handleReplyVisibility closes the reply layer only when it
     * is set or the close is forced.
     */
    private var hasReachedTop = false

    /**
     * Null when the host supplies the views, since scrollContainer is then never assigned.
     */
    val backgroundView: View?
        get() = scrollContainer

    /**
     * 出现评论，或者回复
     */
    override fun showComment(comment: Comment?, bool: Boolean, intent: Intent?) {
        // The mask background is refreshed on every call, before any inflation, so fullscreen
        // state changes since the last show take effect.
        updateBackground()
        performanceInfo.recordStartTime()
        // Inflation must come before bindCommentView and applyAllThemes because both work on views
        // that only exist after the stub is inflated.
        if (isDetailInflated) {
            showCommentInner(comment, bool, intent)
        } else {
            inflateCommentPanel()
            bindCommentView()
            applyAllThemes()
            showCommentInner(comment, bool, intent)
        }
    }

    /**
     * Forwards to the comment view; does nothing before the panel is inflated.
     */
    fun addListHeader(header: View?, replaceTag: Boolean) {
        commentView?.addListHeaderView(header, replaceTag)
    }

    fun removeListHeader(header: View?) {
        commentView?.removeListHeaderView(header)
    }

    /**
     * 记录回复详情是否已滚动到顶部
     */
    fun updateReachTop() {
        // Reads false when the reply layer has not been inflated yet.
        hasReachedTop = detailView?.hasReachTop() ?: false
    }

    /**
     * 关闭回复详情或评论面板
     */
    fun handleReplyVisibility(force: Boolean) {
        // The reply layer takes priority: it closes only when the top snapshot is set or force is
        // true, and otherwise nothing happens. When only the comment list is showing, it closes
        // with animation.
        if (isReplyShowing) {
            if (hasReachedTop || force) {
                hideReplyOrPanel()
            }
        } else if (isCommentShowing) {
            hideCommentPanel(true)
        }
    }

    /**
     * 记录第一帧花费的时间
     */
    fun recordFirstFrame() {
        // The first-frame duration, truncated to Int, is sent in the fps field of PerfFrameData.
        // Nothing is reported when no PerfReporter service is registered.
        performanceInfo.recordFirstFrameTime()
        Services.get(PerfReporter::class.java)?.reportFrame(
            BizScene.CommentList,
            PerfFrameData().also {
                it.fps = performanceInfo.getFirstFrameDuration().toInt()
            }
        )
    }

    /**
     * 评论面板显示或隐藏时回调
     * @param bool
     */
    fun setVisibilityCallback(bool: Action1<Boolean>?) {
        visibilityCallback = bool
    }

    /**
     * Before inflation only the fields are stored; bindCommentView picks them up when showComment
     * inflates the panel.
     */
    override fun setData(data: Item?, channel: String?) {
        item = data
        channelId = channel
        if (isDetailInflated) {
            commentHeader?.setTitle("全部评论")
            bindCommentView()
            updateBackground()
        }
    }

    /**
     * Returns without change when either argument is null. The header may still be null here, so
     * relateData is also kept for later binds.
     */
    fun bindRelateSearch(data: Item?, cid: String?) {
        if (null == data) {
            return
        }
        if (null == cid) {
            return
        }

        // 顶部搜索热词状态
        val headerCardData = SearchRelateRecommend().buildCard(data, cid, RelateRecommendArea.COMMENT_TOP)
        relateData = headerCardData
        commentHeader?.refreshRelateSearchHeader(context, relateData)
    }

    override fun refreshCommentCount(itemId: String, cmtid: String?, nums: Long) {
        // Matches on the item's commentid rather than its id. The Long count is cast to Int for
        // the callback, and the header title gets the full Long.
        if (item != null && !TextUtils.isEmpty(itemId) && itemId == item?.commentid) {
            notifyCommentCount(nums.toInt(), commentView?.commentListViewDataList)
            setCurrentPosition(nums)
        }
    }

    /**
     * Passes the count to the callback set by setCommentCountCallback or setStateListener.
     */
    private fun notifyCommentCount(count: Int, list: List<Array<Comment>>?) {
        commentCountCallback?.call(count)
    }

    /**
     * Re-applies the header skin and resets its background to the page colour.
     */
    fun applyCommentTheme() {
        commentHeader?.applyTheme()
        SkinHelper.setViewBackgroundRes(commentHeader, ResR.color.bg_page)
    }

    fun applyReplyTheme() {
        replyHeader?.applyTheme()
        SkinHelper.setViewBackgroundRes(replyHeader, ResR.color.bg_page)

    }

    /**
     * Called from showComment right after the first inflation, so both headers take the current
     * skin.
     */
    fun applyAllThemes() {
        applyCommentTheme()
        applyReplyTheme()
    }
    /**
     * Receives the comment view's hide-view callback, which inflateCommentPanel wires up.
     */
    private var commentViewCallback: CommentViewContract? = null
    /**
     * Shows the count only when it is positive. Example: 12 gives the title with 12; 0 or a
     * negative number gives the plain title.
     */
    override fun setCurrentPosition(currentNum: Long) {
        if (currentNum > 0) {
            commentHeader?.setTitle("全部评论 ", currentNum)
        } else {
            commentHeader?.setTitle("全部评论")
        }
    }

    /**
     * true is ignored. false hides the panel without animation (bool is false on this path) and
     * then cancels any running comment animation.
     */
    override fun setAutoPlay(bool: Boolean) {
        if (bool) {
            return
        }
        isPanelShown = false
        hideCommentPanel(bool)
        commentAnimator?.cancel()
    }

    override fun isSameItem(other: Item?): Boolean {
        // A null other gives false, because isTrue treats the null result as false.
        return other?.equals(item).isTrue()
    }

    /**
     * 评论数回调
     */
    fun setCommentCountCallback(countCallback: Action1<Int>): VerticalVideoCommentWidget {
        // Returns this so the setters can be chained.
        commentCountCallback = countCallback
        return this
    }

    fun setCommentViewCallback(commentViewCallback: CommentViewContract): ShortVideoWidget {
        this.commentViewCallback = commentViewCallback
        return this
    }


    /**
     * The interface's name for [setWritingClickListener].
     */
    override fun setPlayButtonClickListener(listener: View.OnClickListener): ShortVideoWidget = setWritingClickListener(listener)

    /**
     * The interface's name for [setCommentCountCallback].
     */
    override fun setStateListener(listener: Action1<Int>): ShortVideoWidget = setCommentCountCallback(listener)

    //设置点击事件
    fun setWritingClickListener(writingClickListener: View.OnClickListener): VerticalVideoCommentWidget {
        // Stored so inflateCommentPanel can hand it to a writing view created later; it is also
        // applied at once if the view exists.
        this.writingClickListener = writingClickListener
        writingView?.initListener(writingClickListener)
        return this
    }
    private var commentCountCallback: Action1<Int>? = null
    private var writingClickListener: View.OnClickListener? = null
    private var commentManagerCallback: CommentListener? = null
    private var publishClickListener: AbsWritingCommentView.PublishClickListener? = null

    /**
     * Kotlin runs this block after every property declared above it, so the stubs and callbacks it
     * touches are already initialized.
     */
    init {
        val views = host.views
        // With host-supplied views, listContainer and scrollContainer stay null.
        if (views != null) {
            commentStub = views.topStub
            replyStub = views.bottomStub
            commentMask = views.rootView
        } else {
            // Inflated without a parent; showCommentInner adds it to parentView later. The
            // container gets a reference back to this widget.
            val container = LayoutInflater.from(context)
                .inflate(R.layout.vertical_comment_list_container, null) as VerticalCommentListContainer
            scrollContainer = container.rootView.findViewById(R.id.scroll_container)
            container.bindVerticalVideoCommentWidget(this)
            commentStub = container.rootView.findViewById(R.id.comment_stub)
            replyStub = container.rootView.findViewById(R.id.reply_stub)
            commentMask = container.rootView.findViewById(R.id.comment_mask)
            listContainer = container
        }
        // Must run before either stub is inflated, since inflateCommentPanel and ensureReplyView
        // size their layouts from panelHeight.
        computePanelHeight()
        updateBackground()
        commentMask?.setOnClickListener {
            if (!host.transition?.interceptMaskClick().isTrue()) {
                hideCommentPanel(true)
            }
        }
        // Registered at construction so the broadcast, RxBus and comment-controller listeners are
        // live before the panel is first shown.
        subscribeEvents()
        // 未命中实验时提前加载评论面板与回复详情
        if (!SmallVideoStartOptExperiment.isStartOptEnabled()) {
            inflateCommentPanel()
            ensureReplyView()
        }
    }

    /**
     * 延迟加载回复详情
     */
    private fun ensureReplyView() {
        // The let body runs only while the stub is still present, so the reply layout is set up
        // once.
        replyStub?.let { replyStub ->
            val replyLayout: View? = replyStub.inflate()
            // Cleared right after inflate, because a second inflate of the same ViewStub would
            // throw.
            this.replyStub = null
            replyContainer = replyLayout?.findViewById(ResR.id.e7)
            detailView = replyLayout?.findViewById(R.id.reply_detail)
            replyHeader = replyLayout?.findViewById(R.id.reply_header)
            replyHeader?.isClickable = true
            // The reply header's close button follows closeAllPanel: it closes either the whole
            // panel or just the reply layer.
            replyHeader?.setCloseCallback {
                hideReplyOrPanel()
            }
            replyHeader?.hideRelateHeader() //隐藏头部搜索
            replyHeader?.setTitle("评论详情")
            replyHeader?.setCloseEvent("hide_reply_page")
            // Links the writing bar to the reply detail; if writingView is still null this step is
            // skipped.
            writingView?.setReplyCommentView(detailView)
            replyContainer?.let { layout ->
                layout.layoutParams?.let {
                    // -1 (match parent) is kept. Any other height is shortened by the writing bar
                    // height; for example, panelHeight 1300 with a 120-pixel bar gives 1180.
                    it.height =
                        when (panelHeight) {
                            -1 -> {
                                -1
                            }

                            else -> {
                                panelHeight - DimenUtils.getDimenPixels(CommentApiR.dimen.writing_comment_bar_height)
                            }
                        }
                    layout.layoutParams = it
                }
            }
        }
    }

    override fun getData(): Item? {
        return item
    }

    /**
     * 生命周期
     */
    override fun onResume() {
        // Exposure is reported only when the panel is showing. The list lifecycle is attached
        // again here because onStop detached it.
        isPaused = false
        reportPageExposure()
        registerListLifecycle()
    }

    override fun onPause() {
        // Blocks RxBus reply events until onResume or onShow clears it.
        isPaused = true
        reportPageOut()
    }

    override fun onShow() {
        // Resets the load guard so the next time the panel is shown, the comments are fetched
        // again.
        isCommentRequested = false
        isPanelShown = true
        isPaused = false
    }

    /**
     * Closes the innermost open layer and returns true. It returns false when nothing is open, so
     * the host can handle the back press.
     */
    override fun onBack(): Boolean {
        return if (isReplyShowing) {
            hideReplyOrPanel()
            true
        } else if (isCommentShowing) {
            hideCommentPanel(true)
            true
        } else false
    }

    override fun onStop() {
        unregisterListLifecycle()
    }

    override fun execute() {
        showComment(null)
    }

    /**
     * 评论面板的显示/隐藏动画
     */
    private fun doCommentListAnimation(isShow: Boolean, needAnim: Boolean = false, intent: Intent? = null) {
        // When needAnim is set, the reply layer starts opening as the panel starts showing, using
        // the given intent.
        val startCallback: () -> Unit = {
            if (isShow) {
                commentMask?.visibility = View.VISIBLE
                if (needAnim) {
                    doReplyAnimation(true, intent)
                }
            }
        }
        // On show, comments load only after the slide-in finishes. On hide, the container leaves
        // parentView and panelHeight is recomputed for the next show.
        val endCallback: () -> Unit = {
            if (isShow) {
                requestCommentsOnce()
                reportPanelExposure()
            } else {
                commentMask?.visibility = View.GONE
                commentPanel?.visibility = View.INVISIBLE
                scrollContainer?.scrollTo(0, 0)
                ViewUtils.removeViewSafely(listContainer)
                computePanelHeight()
            }
        }
        // The host transition is used only when it exists, is reversed and the panel is inflated;
        // otherwise a local AnimatorSet runs.
        val func = host.transition
        if (null != func && func.isReversed && null != commentPanel) {
            if (isShow) {
                func.animateIn(commentPanel!!, listContainer, startCallback, endCallback)
            } else {
                func.animateOut(commentPanel!!, listContainer, startCallback, endCallback)
            }
        } else {
            // end is the resting bottom edge: defaultGravity, or the screen height when that is 0,
            // minus bottomMarginDp. Example: screen 2000 and margin 100 give 1900, so a 1300 panel
            // slides from Y 1900 to 600.
            val start = host.defaultGravity
            val end = ((if (start == 0) ScreenUtils2.getScreenHeight(context) else start)
                    - host.bottomMarginDp)
            // Hiding starts from the panel's current Y rather than panelHeight.
            val positionY = (if (isShow) panelHeight else (if (null == commentPanel) panelHeight else commentPanel!!.y.toInt()))
            // The previous animator is cancelled so two sets cannot drive the same Y at once.
            commentAnimator?.cancel()
            commentAnimator = AnimatorSet()
            // Showing uses endDelay and hiding uses startDelay; both default to 300 ms when there
            // is no transition.
            commentAnimator?.duration = if (isShow) func?.endDelay ?: 300L else func?.startDelay ?: 300L
            commentAnimator?.interpolator = if (isShow) func?.interpolator else func?.outInterpolator

            val startFrame = if (isShow) end.toFloat() else positionY.toFloat()
            val endFrame = if (isShow) (end - positionY).toFloat() else end.toFloat()
            val positionYAnim = ObjectAnimator.ofFloat(commentPanel, "Y", startFrame, endFrame)
            // Null when there is no mask, in which case only the Y animation plays.
            val bgAnim = commentMask?.let { bg ->
                if (isShow) {
                    ObjectAnimator.ofFloat(bg, "alpha", 0f, 1f)
                } else {
                    ObjectAnimator.ofFloat(bg, "alpha", 1f, 0f)
                }
            }
            // with makes the mask fade run at the same time as the slide.
            commentAnimator?.play(positionYAnim)
                ?.run {
                    bgAnim?.run {
                        with(this)
                    }
                }
            commentAnimator?.addListener(StartEndAnimatorListener(startCallback, endCallback))
            commentAnimator?.start()
        }
    }

    private fun doReplyAnimation(isShow: Boolean, intent: Intent?) {
        // The reply layout is inflated even for a hide request. Calls that match the current state
        // return at once.
        ensureReplyView()
        if (isReplyShowing == isShow) {
            return
        }

        // On hide, the header and list are made visible before they fade back in. In both cases a
        // VerticalCommentListContainer scrolls back to its top.
        val startCallback: (Boolean) -> Unit = { show ->
            if (show) {
                replyContainer?.visibility = View.VISIBLE
                (detailView as? KkVideoDetailDarkModeCommentDetailView)?.startShowReply(intent)
                (detailView as? KkVideoDetailDarkModeCommentDetailView)?.showState(3)
                //跳转到观点页首行
                detailView?.scrollToPageTop()
            } else {
                commentHeader?.visibility = View.VISIBLE
                commentView?.visibility = View.VISIBLE
            }
            if(listContainer is VerticalCommentListContainer){
                (listContainer as VerticalCommentListContainer).smoothScrollToTop()
            }
        }

        // The reply's data is requested only after the slide-in ends. reportReplyExposure runs on
        // both ends, but the hide paths here pass a null intent, so it returns early.
        val endCallback: (Boolean) -> Unit = { show ->
            if (show) {
                (detailView as? KkVideoDetailDarkModeCommentDetailView)?.sendDataRequest()
            } else {
                replyContainer?.visibility = View.GONE
                (detailView as? KkVideoDetailDarkModeCommentDetailView)?.hideReply()
                isReplyShowing = false
                writingView?.setIsReplyCommentShow(isReplyShowing)
            }
            reportReplyExposure(intent)
        }
        // The detail view's publish callback is registered with CommentController while the reply
        // is open and removed when it closes.
        if (isShow) {
            applyReplyTheme()
            CommentController.getInstance().addCommentListener((detailView as? KkVideoDetailDarkModeCommentDetailView)?.publishManagerCallback)
        } else {
            CommentController.getInstance().removeCommentListener((detailView as? KkVideoDetailDarkModeCommentDetailView)?.publishManagerCallback)
        }
        // Set before the animation starts, so repeated calls during the animation hit the early
        // return above.
        isReplyShowing = isShow
        writingView?.setIsReplyCommentShow(isReplyShowing)
        val func = host.transition
        val listView = commentView
        val header = commentHeader
        val container = replyContainer
        // The transition path needs the transition and all three views; showing calls
        // animateSwitchOut and hiding calls animateSwitchIn.
        if (null != func && func.isReversed
            && null != listView && null != container && null != header
        ) {
            if (isShow) {
                func.animateSwitchOut(
                    listView,
                    header,
                    container,
                    startCallback,
                    endCallback
                )
            } else {
                func.animateSwitchIn(
                    listView,
                    header,
                    container,
                    startCallback,
                    endCallback
                )
            }
        } else {
            val start = host.defaultGravity
            // Unlike the comment panel, there is no screen-height fallback here. Example:
            // defaultGravity 1900 and margin 100 give 1800, so the reply slides from 1800 to 500
            // with panelHeight 1300.
            val end = start - host.bottomMarginDp
            val positionY = if (isShow) panelHeight else (if (null == replyContainer) panelHeight else replyContainer!!.y.toInt())
            replyAnimator?.cancel()
            replyAnimator = AnimatorSet()
            replyAnimator?.duration = if (isShow) func?.endDelay ?: 300L else func?.startDelay ?: 300L
            replyAnimator?.interpolator = if (isShow) func?.interpolator else func?.outInterpolator

            val startFrame = if (isShow) end.toFloat() else positionY.toFloat()
            val endFrame = if (isShow) (end - positionY).toFloat() else end.toFloat()
            val positionYAnim = ObjectAnimator.ofFloat(replyContainer, "Y", startFrame, endFrame)
            // The list and its header fade out while the reply slides in, and fade back in on
            // hide.
            val backgroundAnim =
                if (isShow) {
                    ObjectAnimator.ofFloat(commentView, "alpha", 1f, 0f)
                } else {
                    ObjectAnimator.ofFloat(commentView, "alpha", 0f, 1f)
                }
            val backgroundAnim2 =
                if (isShow) {
                    ObjectAnimator.ofFloat(commentHeader, "alpha", 1f, 0f)
                } else {
                    ObjectAnimator.ofFloat(commentHeader, "alpha", 0f, 1f)
                }
            replyAnimator?.play(positionYAnim)?.with(backgroundAnim)?.with(backgroundAnim2)
            // The listener passes isShow to both callbacks.
            replyAnimator?.addListener(BoolCallbackAnimatorListener(startCallback, isShow, endCallback))
            replyAnimator?.start()
        }
    }

    /**
     * 加载评论面板
     */
    private fun inflateCommentPanel() {
        // The body runs only while the stub is present and then clears it; isDetailInflated
        // records that the views now exist.
        commentStub?.let { commentStub ->
            val contentView: View = commentStub.inflate()
            this.commentStub = null
            isDetailInflated = true
            commentPanel = contentView.findViewById(ResR.id.comment_panel)
            commentView = commentPanel?.findViewById(R.id.comment_list)
            commentHeader = commentPanel?.findViewById(R.id.comment_header)
            commentHeader?.autoReportRelateSearch()
            commentHeader?.setTitle("全部评论")
            commentHeader?.isClickable = true
            // The close action runs only when host views are absent or not loaded; isNotTrue also
            // counts a null result as not loaded.
            commentHeader?.setCloseCallback {
                if (host.views?.isLoaded().isNotTrue()) {
                    hideCommentPanel(true)
                }
            }
            writingView = commentPanel?.findViewById(R.id.writing_comment_view)
            // Applies the listener stored earlier by setWritingClickListener, which may still be
            // null.
            writingView?.initListener(writingClickListener)
            writingView?.canWrite(true)
            writingView?.setOnPublishClick(publishClickListener)
            // The publish view opens only for an event with this item's id and this context. The
            // sticky event is then removed so it is not delivered again.
            subscriptionHelper.subscribeIfAbsent(ShowPublishViewEvent::class.java) { event ->
                if (ItemClassifier.isSameIdNoLimit(event.getItemId(), ItemStaticMethod.safeGetId(item))
                    && event.isTarget(context)
                ) {
                    writingView?.showPublisView()
                    RxBus.getDefault().removeStickyEventIfMatch(event)
                }
            }
            // The panel's layout height is fixed to panelHeight at inflation; later
            // computePanelHeight calls change only the field.
            val layoutParams: ViewGroup.LayoutParams? = commentPanel?.layoutParams
            layoutParams?.height = panelHeight
            commentPanel?.layoutParams = layoutParams
            // A tap on the panel itself follows the same rule as the header close button.
            commentPanel?.setOnClickListener {
                if (host.views?.isLoaded().isNotTrue()) {
                    hideCommentPanel(true)
                }
            }
            commentView?.setHideCommentViewCallback { bool ->
                commentViewCallback?.hideCommentView(bool)
            }
        }
    }

    fun reportPageExposure() {
        // Reports only while the panel is showing and a channel is known.
        if (isCommentShowing && null != channelId) {
            pageReporter.onItemExposure(
                context,
                item,
                channelId!!
            )
        }
    }

    private fun computePanelHeight() {
        // When the panel is visible on start, host.paddingStart is used as its height; otherwise
        // 65% of the window height, truncated. Example: 2340 gives 1521.
        panelHeight = if (host.isVisibleOnStart) host.paddingStart else (WindowSizeUtils.getScreenHeight(context) * 0.65f).toInt()
    }

    private fun reportPanelExposure() {
        // Nothing is reported before the panel is inflated.
        if (null != commentPanel) {
            PageReport.PageReportBuilder()
                .setPage(commentPanel, "pg_cmt_panel")
                .addParam("chl_id", channelId)
                .addParams(ItemReportParams.getItemReportMap(item))
                .reportNow()
        }
    }

    private fun bindCommentView() {
        // Does nothing before inflation, apart from the header and writing-bar steps below, which
        // also skip null views.
        commentView?.let { view ->
            view.commentListView?.initOnce()
            commentView?.setOnDataReceivedListener { list ->
                TaskBridge.getInstance().post {
                    commentView?.let { notifyCommentCount(it.refreshCommentNum(), list) }
                }
            }
            commentView?.init(channelId, item)
            // init must run before the list type is set; both use the channel and item stored by
            // setData.
            commentView?.setCommentListType(0)
        }
        commentHeader?.refreshRelateSearchHeader(context, relateData)
        writingView?.setItem(channelId, item)
    }

    fun scrollToComment(index: Int, willLimit: Boolean) {
        // When willLimit is false, the index is offset by the header count; for example, 2 headers
        // and index 3 select position 5. When true, the raw index is used.
        commentView?.let { view ->
            view.commentListView?.let { listview ->
                listview.setListViewSelection(
                    if (willLimit.isNotTrue()) (listview.listViewHeaderViewsCount + index) else index
                )
            }
        }
    }

    /**
     * 更新遮罩背景
     */
    private fun updateBackground() {
        // In fullscreen, the mask covers the full screen height and takes the colour that
        // SkinHelper.getThemeColorInt gives for host.topMarginDp. Otherwise its height is 0.
        if (host.isFullscreen) {
            ViewUtils.setBackgroundColorValue(
                commentMask,
                SkinHelper.getThemeColorInt(host.topMarginDp)
            )
            ViewUtils.setHeightValueLp(commentMask, ScreenUtils.getScreenHeight())
        } else {
            ViewUtils.setHeightValueLp(commentMask, 0)
        }
    }

    fun isReplyAtLeft(): Boolean {
        // False whenever the reply layer is closed, whatever the detail view reports.
        return if (isReplyShowing) detailView?.hasReachLeft() == true else false
    }

    fun isReplyShowing(): Boolean {
        return isReplyShowing
    }

    fun isListAtTop(): Boolean {
        // The reply layer is checked first; false when neither layer is showing or its list is not
        // available.
        return if (isReplyShowing) {
            detailView?.hasReachTop() ?: false
        } else if (isCommentShowing) {
            commentView?.commentListView?.getmListView()?.checkIsFirstViewTop() ?: false
        } else false
    }

    /** The comment panel, for the panel's animation actions (DoCommentListStartAction, ...). */
    fun getCommentContainer(): ViewGroup? = commentPanel

    /** The dimming mask behind the panel. */
    fun getBackgroundViewOf(): View? = commentMask

    /** The scrolling frame that holds the panel. */
    fun getCommentPanelContainer(): ViewGroup? = scrollContainer

    fun getCommentView(): CommentView? = commentView

    /** Recomputes the panel height after a configuration change. */
    fun updateHeightSafely() = computePanelHeight()

    fun onReplyToggled(isShow: Boolean, intent: Intent?) = doReplyAnimation(isShow, intent)

    fun reportCommentExposure() = reportPanelExposure()

    /** After the panel's animation: a shown panel loads its comments, a hidden one gets its height for the next show. */
    fun onPanelReady() {
        // Lets the host's transition report the end of its animation, matching the end callback of
        // the local animation.
        if (commentPanel?.visibility == View.VISIBLE) {
            requestCommentsOnce()
        } else {
            computePanelHeight()
        }
    }

    fun isCommentPanelShown(): Boolean {
        return isCommentShowing
    }

    fun getVisibleHeight(): Int {
        // Example: the panel at screen Y 600 with a 150-pixel header gives 750; 0 while the panel
        // is hidden.
        return if (isCommentShowing) ViewUtils.getScreenY(
            commentPanel
        ) + (if (commentHeader == null) 0 else commentHeader!!.height) else 0
    }

    fun registerListLifecycle() {
        // Attaches the list with the current channelId; a no-op before the list exists.
        commentView?.commentListView?.getmListView()?.let { listView ->
            ListAttachListener.Default.attach(listView, channelId)
        }
    }

    fun unregisterListLifecycle() {
        commentView?.commentListView?.getmListView()?.let { listView ->
            ListAttachListener.Default.detach(listView, channelId)
        }
    }

    fun hideCommentPanel(animate: Boolean) {
        // The flag is cleared before anything else, so the leave report and callbacks see the
        // panel as closed.
        isCommentShowing = false
        reportPageOut()
        // The animated path closes the reply layer and the panel together. The direct path does
        // the same cleanup as the animation's end callback, except the height recompute, and also
        // detaches the list lifecycle.
        if (animate) {
            doReplyAnimation(false, null)
            doCommentListAnimation(false)
        } else {
            commentMask?.visibility = View.GONE
            commentPanel?.visibility = View.INVISIBLE
            scrollContainer?.scrollTo(0, 0)
            ViewUtils.removeViewSafely(listContainer)
            unregisterListLifecycle()
        }
        // These run at once on both paths, before any animation finishes.
        PageReport.traversePage(commentPanel)
        visibilityCallback?.call(false)
        (listContainer as? VerticalCommentListContainer)?.stateChangeCallBack(false)
    }

    private fun requestCommentsOnce() {
        // The first successful call per onShow fetches; later calls do nothing until onShow resets
        // the flag.
        if (commentView != null && !isCommentRequested) {
            commentView?.enterPageThenGetComments()
            isCommentRequested = true
        }
    }

    /**
     * 收到事件时打开回复详情
     */
    private fun onCommentEvent(holder: IntentHolder?) {
        // Ignored unless the panel has been shown and the page is not paused.
        if (holder != null && isPanelShown && !isPaused) {
            doReplyAnimation(true, holder.intent)
        }
    }

    private fun subscribeEvents() {
        // Any earlier subscription is dropped first, so repeated calls keep one subscription.
        eventSubscription?.unsubscribe()

        // The context must be a LifecycleProvider of ActivityEvent; the subscription ends when the
        // activity reaches DESTROY.
        @Suppress("UNCHECKED_CAST")
        eventSubscription = RxBus.getDefault()
            .toObservable(IntentHolder::class.java)
            .compose((context as LifecycleProvider<ActivityEvent>).bindUntilEvent<IntentHolder>(ActivityEvent.DESTROY))
            .subscribe { onCommentEvent(it) }
        // The receiver is created once. A failed registration is ignored, and refreshReceiver
        // stays set.
        if (refreshReceiver == null) {
            val filters = IntentFilter("refresh.comment.number.action")
            refreshReceiver = RefreshCommentNumBroadcastReceiver(this)
            try {
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, refreshReceiver, filters)
            } catch (e: java.lang.Exception) {
            }
        }
        registerManagerCallback()
    }

    private fun registerManagerCallback() {
        // The listener is created once. Its methods forward to the comment list's publish callback
        // and do nothing when that chain is null.
        if (commentManagerCallback == null) {
            commentManagerCallback = object : CommentListener {
                override fun onRefresh() {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onRefresh()
                            }
                        }
                    }
                }

                override fun onCommentsLoaded(comments: Array<Comment>, success: Boolean) {
                    // When the chain is null, a write-back is posted with the item's comment count
                    // plus one; a count that cannot be parsed counts as 0, giving 1.
                    commentView?.commentListView?.publishManagerCallback?.onCommentsLoaded(comments, success)
                        ?: item?.let { item ->
                            val num = StringUtil.parseLongSafe(item.commentNum, 0L) + 1
                            ListWriteBackEvent.create(6)
                                .putLong(ItemHelper.Helper.safeGetCommentId(item), num)
                                .post()
                        }
                }

                override fun onItemComment(item: Item?, comment: Comment?, isCommentDetail: Boolean) {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onItemComment(item, comment, isCommentDetail)
                            }
                        }
                    }
                }

                override fun onCommentChanged(comment: Comment, hasContent: Boolean) {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onCommentChanged(comment, hasContent)
                            }
                        }
                    }
                }

                // Without a list callback, this matches when the item's comment id equals the
                // given channel string.
                override fun acceptsId(channel: String): Boolean {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                return callback.acceptsId(channel)
                            }
                        }
                    }
                    return ItemHelper.Helper.safeGetCommentId(item) == channel
                }

                override fun onUpComment(comment: String, channel: String) {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onUpComment(comment, channel)
                            }
                        }
                    }
                }

                override fun onDownComment(comment: String, channel: String) {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onDownComment(comment, channel)
                            }
                        }
                    }
                }
                override fun onThumbDownComment(cid: String, add: Boolean) {
                    commentView?.let { view ->
                        view.commentListView?.let { listView ->
                            listView.publishManagerCallback?.let { callback ->
                                callback.onThumbDownComment(cid, add)
                            }
                        }
                    }
                }
            }
        }
        // Added on every call; releaseWidget removes it.
        CommentController.getInstance().addCommentListener(commentManagerCallback)
    }

    private fun hideReplyOrPanel() {
        // The first close after a reply opened with "close_all_panel" closes the whole panel and
        // clears the flag; later closes only slide the reply away.
        if (closeAllPanel) {
            hideCommentPanel(true)
            closeAllPanel = false
        } else {
            doReplyAnimation(false, null)
        }
    }

    /**
     * 释放广播、评论监听与订阅
     */
    fun releaseWidget() {
        // Undoes subscribeEvents and inflateCommentPanel. An unregister failure is ignored, and
        // the field is cleared either way.
        if (refreshReceiver != null) {
            try {
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(context, refreshReceiver)
            } catch (e6: Exception) {
            }
            refreshReceiver = null
        }
        commentView?.release()
        CommentController.getInstance().removeCommentListener(commentManagerCallback)
        subscriptionHelper.clearSubscription()
        eventSubscription?.unsubscribe()
    }

    override fun onNetStatusChanged(status: NetworkStatus) {
        // Acts only while isWaitingNetwork is set, then fetches once and clears it.
        if (isWaitingNetwork) {
            if (!status.hasNetwork() && NetStatusHelper.isConnected()) {
                requestCommentsOnce()
                isWaitingNetwork = false
            }
        }
    }

    private fun reportPageOut() {
        // Skipped when no channel is known.
        if (null != channelId) {
            pageReporter.onItemLeave(context, item, channelId!!)
        }
    }

    private fun reportReplyExposure(intent: Intent?) {
        // Without an intent nothing is reported and closeAllPanel keeps its value.
        intent ?: return
        closeAllPanel = intent.getBooleanExtra("close_all_panel", false)
        // The "orig_id" extra is reported as cmt_rootid.
        val replyId: String? = intent.getStringExtra("orig_id")
        if (null != replyContainer) {
            PageReport.PageReportBuilder()
                .setPage(replyContainer, "pg_cmt_detail")
                .addParam("chl_id", channelId)
                .addParams(ItemReportParams.getItemReportMap(item))
                .addParam("cmt_rootid", replyId)
                .reportNow()
        }
    }

    private fun showCommentInner(comment: Comment?, bool: Boolean, intent: Intent?) {
        // The comment's reply id drives the scroll, the highlight and the scroll to the target
        // reply below.
        val replyId = comment?.getReplyId()
        // The container is added to parentView at index host.paddingEnd, full width and anchored
        // to the bottom, unless the host's views already contain the panel (a null host.views
        // counts as not containing it).
        if (host.views?.containsView(commentPanel).isNotTrue()) {
            val tmpHost = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            tmpHost.gravity = Gravity.BOTTOM
            ViewUtils.addViewAt(parentView, listContainer, host.paddingEnd, true, tmpHost)
        }
        // Set before reportPageExposure, which reports only while this flag is true.
        isCommentShowing = true
        reportPageExposure()
        commentPanel?.visibility = View.VISIBLE
        // Selects the first position after the list headers, so the list opens at its first
        // comment.
        commentView?.commentListView?.let {
            it.setListViewSelection(
                commentView?.commentListView?.listViewHeaderViewsCount ?: 0
            )
        }
        commentView?.setScrollToReplyId(replyId)
        commentView?.setHighlightReplyId(replyId)
        commentView?.scrollToTargetReply(replyId)
        commentView?.commentListView?.getmListView()?.runOnFirstFrame { recordFirstFrame() }
        // Passing bool as needAnim opens the reply layer, with the intent, as the panel starts
        // sliding in.
        doCommentListAnimation(true, bool, intent)
        // Skipped when no AdItemCallback service exists. The mapper reads comments from the
        // adapter by position.
        Services.get(AdItemCallback::class.java)
            ?.loadComments(
                commentView?.commentListView?.getmListView(),
                commentView?.commentListView?.adapter,
                object : ServiceLookup.ServiceMapper<Int, Array<Comment>> {
                    override fun apply(pos: Int): Array<Comment>? {
                        return commentView?.commentListView?.adapter?.getCommentsAt(pos)
                    }
                }
            )
        // Attached again on every show, since hiding without animation and onStop detach it.
        registerListLifecycle()
        visibilityCallback?.call(true)
        commentHeader?.relateWordExposure()
    }

}

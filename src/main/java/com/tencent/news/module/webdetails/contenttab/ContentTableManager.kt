/*
 * Builds a directory card on a news detail page and keeps it in step with the reader's position.
 * init inflates the card at the parent's right edge, maps every node link to its top-level index,
 * and registers listeners. When the directory controller reports a selection change, those indexes
 * drive the dot indicator or lottie progress and flip each node's isSelect flag. Tapping the card
 * opens a ContentTabDialog whose side depends on the screen ratio, and a window-size listener
 * reopens it when that ratio crosses the threshold. unregisterWindowSizeListener removes the
 * listener that setupListeners added.
 */
package com.tencent.news.module.webdetails.contenttab

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.PlayStrategy
import com.airbnb.lottie.ext.playAnimation
import com.tencent.news.directory.DirectoryTagCallback
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.contenttab.ContentTabDirectory
import com.tencent.news.module.webdetails.contenttab.view.ContentTabDialog
import com.tencent.news.module.webdetails.contenttab.view.ContentTablePointsLinearLayout
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.newsdetail_l5.DetailViewIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.windowsize.WindowSizeInfo
import com.tencent.news.windowsize.WindowSizeListener
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.news.autoreport.reportExposure
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ContentTableManager {
    /**
     * Lazy so that registration and removal both receive the same listener instance.
     */
    private lateinit var windowSizeListenerLazy: kotlin.Lazy<WindowSizeChangeListener>
    private var dialog: ContentTabDialog? = null

    /** 目录 card 内的 container */
    private var container: RelativeLayout? = null

    /** 当频道目录节点数大于5时显示 lottie 动画 */
    private var animationView: LottieAnimationView? = null

    /** 当频道目录节点数小于等于5时显示图标圆点切换 */
    private var pointsLayout: ContentTablePointsLinearLayout? = null
    private var titleView: TextView? = null
    private var cardView: View? = null

    private var context: Context? = null

    private var directoryController: DirectoryTagCallback? = null
    /**
     * Number of top-level nodes; it picks lottie (more than 5) or dots, and anchors the last three
     * animation states.
     */
    private var tabCount = 0
    private var directory: ContentTabDirectory? = null
    private lateinit var clickAction: (String) -> Unit
    /**
     * Maps a link to its top-level index; sub-node links map to their parent's index, so a
     * sub-section highlights its parent node.
     */
    private val indexMap: ArrayMap<String, Int> = ArrayMap()
    /**
     * -1 means no node is selected; this value is passed to the dialog so it can mark the current
     * entry.
     */
    private var selectedIndex = -1

    constructor() {
        windowSizeListenerLazy = lazy { WindowSizeChangeListener(this) }
        // No-op until init replaces it with a scroll-to-tag action.
        clickAction = {}
    }

    private fun getWindowSizeListener(): WindowSizeChangeListener {
        return windowSizeListenerLazy.value
    }

    /**
     * 初始化目录控制器
     */
    fun init(
        context: Context?,
        parentView: DrawObservableRelativeLayout?,
        codeResult: SimpleNewsDetail?,
        directoryController: DirectoryTagCallback?
    ) {
        // The early returns are ordered so context is stored even when the parent or controller is
        // missing; in that case no card is built and no listeners are added.
        if (context == null) return
        this.context = context
        if (parentView == null) return
        if (directoryController == null) return
        this.directoryController = directoryController
        clickAction = {
            this.directoryController?.scrollToTag(it)
        }
        // Without directory data nothing is inflated, so container, titleView and dialog stay
        // null.
        val directory = codeResult?.content?.directory ?: return
        this.directory = directory
        if (!CollectionUtils.isEmpty(this.directory?.list)) {
            this.directory?.list?.let { list ->
                tabCount = list.size
                // The index is built before listeners so the first selection event can resolve
                // links, and views exist before updateFromDetail looks up the lottie or dots
                // inside container.
                buildLinkIndex(directory)
                initSubViews(context, parentView)
                setupListeners()
                updateFromDetail(codeResult)
            }
        }
    }

    /**
     * A node with a null link is skipped together with all its sub-nodes, and a duplicate link
     * keeps the later index. Example: [A(a, sub a1), B(b)] gives {a:0, a1:0, b:1}.
     */
    private fun buildLinkIndex(directory: ContentTabDirectory) {
        indexMap.clear()
        directory.list?.forEachIndexed { index, node ->
            node?.let {
                if (it.link != null) {
                    indexMap[it.link] = index
                    it.subList?.forEach { subNode ->
                        if (subNode?.link != null) {
                            indexMap[subNode.link] = index
                        }
                    }
                }
            }
        }
    }

    private fun initSubViews(context: Context, parentView: DrawObservableRelativeLayout) {
        // 初始化 card view
        initCardView(context, parentView)

        // 初始化 dialog
        dialog = ContentTabDialog()
    }

    private fun setupListeners() {
        // 监听选中目录变化
        directoryController?.setOnSelectListener { prevLink, nextLink ->
            // 选中变化
            onSelectedLinkChanged(prevLink, nextLink)
        }
        // showDialog is wrapped between the EventCollector before and after calls so the tap is
        // reported as a click.
        cardView?.setOnClickListener { view ->

            EventCollector.getInstance().onViewClickedBefore(view)
            showDialog()
            EventCollector.getInstance().onViewClicked(view)
        }
        // Only reached after a successful init, so the window-size listener is registered at most
        // once per init.
        context?.let { WindowSizeUtils.addWindowSizeListener(it, getWindowSizeListener()) }
    }

    /**
     * 更新目录数据
     */
    fun updateFromDetail(codeResult: SimpleNewsDetail?) {
        // A null or empty list leaves the previous directory, index and indicator untouched.
        codeResult?.content?.directory?.let { data ->
            if (!CollectionUtils.isEmpty(data.list)) {
                // list 不为空，说明返回了目录数据，需要显示目录
                data.list?.let { list ->
                    tabCount = list.size
                    directory = data
                    buildLinkIndex(data)

                    ViewUtils.setText(titleView, ContentTabConfigHelper.titleText)

                    // Six or more nodes use the lottie; five or fewer use one dot per node, e.g. 4
                    // nodes give 4 dots.
                    if (tabCount > 5) {
                        setupAnimationView(container)
                    } else {
                        setupPointsLayout(container, tabCount)
                    }
                }
            }
        }
    }

    /**
     * 设置目录是否可见
     */
    fun setContainerVisible(visible: Boolean) {
        if (visible) {
            container?.let { it.visibility = View.VISIBLE }
        } else {
            container?.let { it.visibility = View.GONE }
        }
    }

    /**
     * 初始化目录 card view
     */
    private fun initCardView(context: Context, parentView: DrawObservableRelativeLayout) {
        val inflate = LayoutInflater.from(context).inflate(DetailLayoutIds.contentTabCard, parentView, false).also {
            cardView = it
        }

        // Width comes from a dimension resource and height wraps content; the card is pinned to
        // the right edge, vertically centered, with a right margin.
        val layoutParams = RelativeLayout.LayoutParams(DimenUtils.getDimenPixelSize(ResourceIds.contentTabCardWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 0, DimenUtils.getDimenPixelSize(ResourceIds.contentTabCardMarginRight), 0)
        parentView.addView(inflate, layoutParams)
        // Scaling is posted so it runs after the card has been attached to the parent.
        inflate.post { scaleCardView(inflate) }

        container = inflate.findViewById<RelativeLayout>(DetailViewIds.contentTabContainer).also {
            it?.post { initContainerView(it) }
        }

        val indicatorContainer = inflate.findViewById<FrameLayout>(DetailViewIds.contentTabIndicator)

        titleView = inflate.findViewById<TextView>(DetailViewIds.contentTabTitle).also {
            it?.post {
                initTitleView(it)
            }
        }
        // Registers exposure reporting under the element id "em_directory", with click reporting
        // enabled as well.
        inflate.reportExposure("em_directory") {
            it.setEnableExposure(true)
            it.setClickReportAll(true)
        }
    }

    /**
     * 初始化动画
     */
    private fun setupAnimationView(parent: RelativeLayout?) {
        // Hides the dots first, so an update that grows the list past five shows only the lottie.
        val points = pointsLayout
        points?.let { it.visibility = View.GONE }

        animationView = parent?.findViewById<LottieAnimationView>(DetailViewIds.contentTabLottie).also { view: LottieAnimationView? ->
            if (view != null) {
                view.visibility = View.VISIBLE
                SkinUtil.setLottieImageFolder(view, ContentTabConfigHelper.lottieUrl, ContentTabConfigHelper.lottieUrl)
                view.post { resetAnimationView(view) }
            }
        }
    }

    /**
     * init ContentTablePointsLinearLayout, setup size and margins of the point view
     */
    private fun setupPointsLayout(parent: RelativeLayout?, tabCount: Int) {
        animationView?.let { it.visibility = View.GONE }
        // The size is set to tabCount so the layout has one point per node.
        pointsLayout = parent?.findViewById<ContentTablePointsLinearLayout>(DetailViewIds.contentTabPoints).also { cl ->
            cl?.let {
                cl.size = tabCount

                cl.visibility = View.VISIBLE
                // resetPointsView reads the pointsLayout field, which has been assigned by the
                // time the posted block runs.
                cl.post { resetPointsView(this) }
            }
        }
    }

    private fun isWideScreen(): Boolean {
        // The screen counts as wide when its inverse ratio reaches the configured percentage; this
        // decides whether the dialog opens from the right or the bottom.
        return WindowSizeUtils.getInverseScreenRatio(context) >= ContentTabConfigHelper.contentTabRightShowPercent
    }

    /**
     * handle directory changed event and play animation
     */
    fun onSelectedLinkChanged(prevLink: String, nextLink: String) {
        // Links that are not in the index, or a link that is empty at the start, resolve to -1.
        val prevIndex: Int = indexMap[prevLink] ?: -1
        val nextIndex: Int = indexMap[nextLink] ?: -1

        // Moving between sub-sections of the same node gives equal indexes, so nothing changes.
        if (prevIndex == nextIndex) return
        updatePoints(prevIndex, nextIndex)

        // animationView is null until the lottie path has been set up at least once.
        val view = animationView
        if (view != null) {
            playTabSwitchAnimation(prevIndex, nextIndex, view)
        }

        // 修改selected状态
        if (prevIndex != -1) directory?.list?.get(prevIndex)?.apply { isSelect = false }
        if (nextIndex != -1) directory?.list?.get(nextIndex)?.apply { isSelect = true }

        if (nextIndex == -1) {
            directory?.list?.get(prevIndex)?.apply { isSelect = false }
        }

        // Kept so that showDialog can pass the current position.
        selectedIndex = nextIndex
    }

    /**
     * Plays the lottie transition between two directory indexes.
     */
    private fun playTabSwitchAnimation(prevIndex: Int, nextIndex: Int, animView: LottieAnimationView) {
        // True when moving backward, toward a lower index.
        val sRoll = prevIndex > nextIndex

        // Passes only when nothing was selected and the target index is 1 or higher. The lottie
        // then jumps straight to the target state. From -1 to 0, the normal START to FIRST
        // animation plays instead.
        if (prevIndex == -1 && nextIndex - prevIndex > 1) {
            // 直接跳转到某个 tab
            animView.progress = getAnimationState(this, nextIndex).progress
            return
        }

        // With 10 nodes, going from 5 to 4 maps index 4 with sRoll to THIRD_A and index 5 to
        // THIRD_B, then plays reversed. Going from 4 to 5 maps to THIRD_A and THIRD_B forward, so
        // middle indexes loop between these two states.
        val strategy = if (sRoll) {
            createPlayStrategy(animView, sRoll, getAnimationState(this, nextIndex, sRoll), getAnimationState(this, prevIndex))
        } else {
            // Forward
            createPlayStrategy(animView, sRoll, getAnimationState(this, prevIndex, true), getAnimationState(this, nextIndex))
        }

        // Cancels any running animation so the new strategy starts from the progress that was just
        // set.
        if (animView.isAnimating) {
            animView.cancelAnimation()
        }
        animView.playAnimation(strategy)
    }

    private fun scaleCardView(view: View?) {
        view.scaleMargins()
    }

    private fun initContainerView(view: View?) {
        view.scaleMargins(mark = false)
        view.scaleHeight()
    }

    private fun initTitleView(titleView: View?) {
        titleView.scaleMargins(mark = false)
        titleView.setSizeFromDimen(mark = false)
        titleView.scaleMarginsByPower()
    }

    fun unregisterWindowSizeListener() {
        context?.let { WindowSizeUtils.removeWindowSizeListener(it, getWindowSizeListener()) }
    }

    companion object {
        private fun resetAnimationView(view: LottieAnimationView?) {
            view.setSizeFromDimen()
        }

        private fun resetPointsView(mgr: ContentTableManager) {
            mgr.pointsLayout.scaleMargins()
        }

        /**
         * Indexes are checked in order, so with 6 nodes index 2 is THIRD_A and index 3 (6-3) is
         * THIRD_B. Only when there are 7 or more nodes can a middle index fall through to the
         * sRoll choice.
         */
        private fun getAnimationState(mgr: ContentTableManager, index: Int, sRoll: Boolean = false): TabCardAnimationState {
            return if (index == -1) {
                TabCardAnimationState.START
            } else if (index == 0) {
                TabCardAnimationState.FIRST
            } else if (index == 1) {
                TabCardAnimationState.SECOND
            } else if (index == 2) {
                TabCardAnimationState.THIRD_A
            } else if (index == mgr.tabCount - 3) {
                TabCardAnimationState.THIRD_B
            } else if (index == mgr.tabCount - 2) {
                TabCardAnimationState.FOURTH
            } else if (index == mgr.tabCount - 1) {
                TabCardAnimationState.FIFTH
            } else {
                if (sRoll) {
                    TabCardAnimationState.THIRD_A
                } else {
                    TabCardAnimationState.THIRD_B
                }
            }
        }

        private fun createPlayStrategy(
            view: LottieAnimationView,
            reverse: Boolean,
            start: TabCardAnimationState,
            end: TabCardAnimationState
        ): PlayStrategy {
            // Moves the view to the start state before the animation plays, so it does not jump
            // from an older position.
            view.progress = start.progress
            return PlayStrategy.Builder(start.progress, end.progress)
                .setReverse(reverse)
                .build()
        }

        /**
         * Invoked through WindowSizeChangeListener whenever the window size changes.
         */
        private fun onWindowSizeChanged(mgr: ContentTableManager) {
            mgr.refreshDialog()
        }
    }

    private fun refreshDialog() {
        dialog?.let {
            // Reopens the dialog only while it is showing and its side no longer matches the
            // screen width, e.g. a bottom sheet after the window becomes wide.
            if (it.isDialogShowing && (ContentTabDialog.Direction.BOTTOM == it.direction && isWideScreen()
                || ContentTabDialog.Direction.RIGHT == it.direction && !isWideScreen())
            ) {
                dismissDialog()
                showDialog()
            }
        }
    }

    private fun showDialog() {
        // 显示Dialog
        if (isWideScreen()) {
            dialog?.direction = ContentTabDialog.Direction.RIGHT
        } else {
            dialog?.direction = ContentTabDialog.Direction.BOTTOM
        }
        // Nothing is shown if init never stored a context or a directory.
        context?.let { ctx ->
            directory?.let {
                dialog?.showWith(
                    ctx,
                    it,
                    clickAction,
                    selectedIndex,
                    tabCount
                )
            }
        }
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isDialogShowing) it.dismissDialog()
        }
    }

    /**
     * The manager is passed explicitly so the companion's onWindowSizeChanged can reach the
     * private refreshDialog.
     */
    inner class WindowSizeChangeListener(val manager: ContentTableManager) : WindowSizeListener {
        override fun onWindowSizeChanged(size: WindowSizeInfo) {
            onWindowSizeChanged(manager)
        }
    }

    /**
     * 更新点坐标 view的状态
     */
    private fun updatePoints(prevPos: Int, nextPos: Int) {
        // The dots animate from the previous to the next index; either index may be -1.
        pointsLayout?.start(prevPos, nextPos)
    }
}

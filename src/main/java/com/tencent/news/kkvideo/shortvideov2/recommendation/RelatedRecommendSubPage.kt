/*
 * Builds a related-videos page inside a sliding panel and plays the video card the list snaps to.
 * The constructor wires everything once: the pull-refresh list, a video cell taken from a service
 * factory, the play behavior, the snap helper and the preloader. open() attaches the page to a
 * panel and reads the channel and item from the intent. It then fetches related items from the
 * repo, tags each one and fills the adapter. detach() stops playback, snapping and preloading and
 * drops the panel, and release() frees the player and the preloader. Playback is allowed only
 * while the panel is EXPANDED.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.postDelayed
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.recommendation.view.RelatedRecommendLoadBar
import com.tencent.news.kkvideo.shortvideov2.subpage.PanelStateListener
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.kkvideo.videotab.VideoItemClickListener
import com.tencent.news.list.framework.logic.ListDividerDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R as ResR
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.api.VideoArticleActionProvider
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.list.cell.VideoListCellFactory
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.list.cell.findVideoItem
import com.tencent.news.video.list.cell.behavior.ActionHandler
import com.tencent.news.video.list.cell.behavior.CellCondition
import com.tencent.news.video.preload.ListPreloadManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 相关推荐子页
 */
class RelatedRecommendSubPage(
    context: Context,
    private val dataSource: RelatedRecommendRepo,
    private val contract: VideoPageHost?
) : SubPage {
    /**
     * Set in open() and cleared in detach(). While it is null, hiding does nothing,
     * runWhenExpanded drops its callback and the play check returns false.
     */
    private var slidePanel: SubPagePanel? = null
    private var channelId: String? = null
    /**
     * The item whose related list is shown. It is also passed to the repo when a clicked item is
     * removed.
     */
    private var item: Item? = null

    private val rootView = inflateView(R.layout.short_video_related_recommend, context)
    private val recyclerView: PullRefreshRecyclerView = rootView.findViewById(ResR.id.recycler_view)
    private val maskView: View = rootView.findViewById(R.id.relate_panel_mask)
    private val closeView: View = rootView.findViewById(ResR.id.relate_close_icon)

    private var dispatcher: EventDispatcher2<*>? = null
    private val adapter = NewsListView("")
    /**
     * The list shown by the adapter. A click removes the clicked item from it and sets the list on
     * the adapter again.
     */
    private var items: List<Item> = listOf()
    private val snapHelper = RelateRecommendSnapHelper(context)
    /**
     * Null when the service lookup finds no factory. In that case the handler, listeners and
     * behaviors set below are all skipped.
     */
    private var videoCell: VideoListCell? = null
    private val playBehavior: RelateRecommendPlayBehavior

    /**
     * Activated in open(), stopped in detach() and destroyed in release().
     */
    private val preloader: ListPreloadManager

    init {
        rootView.reportExposureFull("em_related_video_panel", false, true)

        // No header and no more data, so the footer shows its complete state at once. Clicking
        // that footer hides the panel.
        recyclerView.setHasHeader(false)
        recyclerView.setHasFooter(true)
        recyclerView.initView()
        recyclerView.setAdapter(adapter)
        recyclerView.setHasMoreData(false)
        recyclerView.getmFooterImpl()?.showComplete()
        recyclerView.addItemDecoration(ListDividerDecoration(context))
        (recyclerView.footView as? RelatedRecommendLoadBar)?.onCompleteClick = {
            slidePanel?.hide()
        }

        // The mask click is only reported. It does not close the panel.
        maskView.setOnClickListener { reportClick(it) }

        closeView.setOnClickListener {
            // The hide call sits between the before and after click reports so the click is
            // recorded around the action.
            EventCollector.getInstance().onViewClickedBefore(it)
            slidePanel?.hide()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Applies the same dimension as top and bottom margin, with zero left and right.
        val margin = getDimenPixels(ResR.dimen.relate_close_margin)
        ViewUtils.setMarginsValues(closeView, 0, margin, 0, margin)

        rootView.findViewById<View>(ResR.id.related_recommend_tips)?.background = null

        // Services.get is looked up by interface type, so a non-interface receiver is rejected
        // before the lookup.
        if (!VideoListCellFactory::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        videoCell = Services.get(VideoListCellFactory::class.java, "_default_impl_", null)
            ?.createVideoListCell(context, "", null)
        adapter.setHandler(videoCell)
        playBehavior = RelateRecommendPlayBehavior(context, RecommendVideoPlayer(context), recyclerView, contract).apply {
            // In ANCHORED or COLLAPSED state, or with no panel, the play behavior is told it
            // cannot play.
            setCanPlayProvider { slidePanel?.getState() == SlidingUpPanelLayout.PanelState.EXPANDED }
            setItemCallback {
                // Expands an anchored panel first, then scrolls so the callback cell's data
                // position is at the top.
                if (slidePanel != null) {
                    runWhenExpanded { scrollToPositionThen(it.getDataPosition()) }
                }
            }
        }
        videoCell?.apply {
            this.setPullRefreshView(this@RelatedRecommendSubPage.recyclerView)
            this.setAdapter(adapter)
            this.setVideoPlayer(playBehavior)
            this.setCellPlayBehavior(RelatedRecommendBehavior(this@RelatedRecommendSubPage.recyclerView))
            this.setSortIndex(172)
            this.setItemClickListener(object : VideoItemClickListener {
                override fun onItemClick(v: View?, itemPosIndex: Int, itemData: Item?) {
                    // A null item is ignored. Otherwise it is removed from the local list and from
                    // the repo for the current item.
                    val item = itemData ?: return
                    CollectionUtils.removeItem(items, item)
                    dataSource.removeItem(this@RelatedRecommendSubPage.item, item)
                    // A one-shot observer, registered before the refresh below so it catches the
                    // change. On the next onChanged it stops snapping, plays the target item after
                    // the next pre-draw and then unregisters itself.
                    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            snapHelper.stop()
                            OneShotPreDrawListener.add(this@RelatedRecommendSubPage.recyclerView) {
                                playBehavior.playTargetItem()
                            }
                            adapter.unregisterAdapterDataObserver(this)
                        }
                    })
                    adapter.setItems(items).refreshFrom(-1)
                }
            })

            this.getServiceRegistry()?.registerService(ActionHandler::class.java, object : ActionHandler {
                override fun onAction(item: Item?, pos: Int, action: String, extra: String?, cell: VideoPlayCell?, exStr: String?) {
                    if (item == null) return
                    if (cell == null) return
                    // Scrolls the acting cell to the top. After 150 ms it dispatches a
                    // RelateCommentPanel event with the item, action and position.
                    scrollToPositionThen(cell.getDataPosition(), Runnable {
                        dispatchEvent(RelateCommentPanel(item, action, pos), this@RelatedRecommendSubPage.dispatcher)
                    })
                }
            })

            // Never matches any cell. Its only effect is that each check expands an anchored
            // panel.
            setCellBehavior(object : CellCondition {
                override fun matches(cell: VideoPlayCell?): Boolean {
                    runWhenExpanded()
                    return false
                }
            })

            // Forwards whether the comment panel is open to the play behavior.
            videoCell?.setVideoStatus(object : VideoArticleActionProvider {
                override fun setActionVisible(show: Boolean) {
                    playBehavior.setCommentPanelOpen(show)
                }
            })
        }

        // When a page is selected, runs the block through startIfStop and plays the video item
        // found in the selected view.
        snapHelper.doOnPageSelected { _, view ->
            snapHelper.startIfStop {
                playVideoItem(view, this@RelatedRecommendSubPage)
            }
        }
        snapHelper.attachToRecyclerView(recyclerView)
        preloader = ListPreloadManager(recyclerView, adapter, "relateVideo", 4)
    }

    /**
     * 如果当前处于锚定状态, 会先展开, 展开后再回调执行任务, 否则直接执行
     */
    fun runWhenExpanded(callback: (() -> Unit)? = null) {
        // With no panel the callback is never run.
        slidePanel?.let {
            if (it.getState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                // Added before setState so the transition to EXPANDED is observed. The listener
                // removes itself after the first EXPANDED state and stays registered if that state
                // never comes.
                it.getPageOperator()?.addPanelListener(object : PanelStateListener {
                    override fun onPanelStateChanged(
                        fromUser: Boolean,
                        previousState: SlidingUpPanelLayout.PanelState,
                        newState: SlidingUpPanelLayout.PanelState
                    ) {
                        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            callback?.invoke()
                            it.getPageOperator()?.removePanelListener(this)
                        }
                    }
                })
                it.setState(SlidingUpPanelLayout.PanelState.EXPANDED)
            } else {
                // Every state other than ANCHORED, including already EXPANDED, runs the callback
                // right away.
                callback?.invoke()
            }
        }
    }

    /**
     * Kept only to dispatch RelateCommentPanel events. If it is null, those events get a null
     * dispatcher.
     */
    override fun setEventDispatcher3(dispatcher: EventDispatcher2<*>?) {
        this.dispatcher = dispatcher
    }

    override fun open(panel: SubPagePanel, intent: Intent?) {
        slidePanel = panel
        // Missing intent or extra gives an empty channel id.
        channelId = intent?.getStringExtra("com.tencent_news_detail_chlid") ?: ""
        // The item may be null and is passed on to the repo as is.
        item = intent?.getParcelableExtra("com.tencent.news.detail")
        preloader.active()
        videoCell?.setChannelId(channelId ?: "")
        playBehavior.setChannel(channelId ?: "")
        // The root view is added to the panel's root on every open. detach() only hides it.
        panel.getRootView().addView(rootView)
        // Lets the play behavior follow panel state changes until detach() removes it.
        panel.getPageOperator()?.addPanelListener(playBehavior)
        // Every fetched item gets the article_scene report param. Vertical videos get picShowType
        // 9115 and all others 9114.
        items = dataSource.getRelatedItems(item, channelId).also {
            it.forEach { item ->
                item.putExtraReportParam("article_scene", "related_video_panel")
                if (item.isVerticalVideo()) {
                    item.picShowType = 9115
                } else {
                    item.picShowType = 9114
                }
            }
        }
        // Refreshes the adapter with the tagged list.
        adapter.setItems(items).refreshFrom(-1)
        // After 200 ms the page is traversed for auto report, giving the first layout time to
        // settle.
        rootView.postDelayed({
            unbindAutoReport(rootView)
        }, 200L)
    }

    /**
     * 滑动到某个位置然后触发后续操作
     */
    private fun scrollToPositionThen(pos: Int, runnable: Runnable? = null) {
        // Scrolls so pos lands at the top with offset 0.
        recyclerView.smoothScrollToPositionFromTop(pos, 0, 200)
        if (runnable != null) {
            // The runnable is posted after a fixed 150 ms, whether or not the scroll has finished.
            postDelayed(runnable, 150)
        }
    }

    /**
     * Frees the player and the preloader. It does not detach the page from its panel.
     */
    fun release() {
        playBehavior.onRelease()
        preloader.onDestroy()
    }

    /**
     * Always reports itself as showing, whatever the panel state.
     */
    override fun isShowing(): Boolean = true

    override fun detach() {
        // Stops work before unhooking the panel. Once slidePanel is null, the play check fails and
        // hiding does nothing.
        preloader.stop()
        playBehavior.onDetach()
        snapHelper.stop()
        slidePanel?.getPageOperator()?.removePanelListener(playBehavior)
        slidePanel = null
        // The page is traversed for reporting before the root view is hidden.
        PageReport.traversePage(rootView)
        rootView.hideView()
    }

    override fun onResume() {
        // Resumes the current video. The play behavior still gates this through the expanded
        // check.
        playBehavior.playCurrent()
    }

    override fun onStop() {
        // Pauses through the play behavior's own rule on whether a pause is allowed.
        playBehavior.pauseIfAllowed()
    }

    companion object {
        /**
         * Reports a click with no action between the before and after calls.
         */
        private fun reportClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun unbindAutoReport(rootView: View) {
            // Runs the page traversal for the view tree under rootView.
            PageReport.traversePage(rootView)
        }

        private fun playVideoItem(view: View, subPage: RelatedRecommendSubPage) {
            // If no video item is found in the view, nothing is played.
            findVideoItem(view)?.let {
                subPage.playBehavior.playCell(it)
            }
        }
    }
}

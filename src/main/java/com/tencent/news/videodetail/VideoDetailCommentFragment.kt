/*
 * Shows the comment list and bottom action bar on a video detail page, with both wired to the page
 * host. onPageCreateView finds the comment view, gives its list a vertical layout manager and
 * registers its publish callback with CommentController. It then builds the reply view and the
 * bottom bar from the host's data source and loads the host's current item. updateItem reloads
 * comments and bar data only when the item changes. onDestroy removes the listener and releases
 * each helper.
 */
package com.tencent.news.videodetail

import android.content.Intent
import android.widget.FrameLayout
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView
import com.tencent.news.actionbar.zan.ZanActionButton
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.view.bottom.BottomCommentView
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.IntentHolder
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.trello.rxlifecycle.android.ActivityEvent
import rx.Observable

/**
 * Registered as the host's BackPressHandler so the reply view can take back presses.
 */
class VideoDetailCommentFragment : AbsBaseFragment(), BackPressHandler {
    var actionHelper: VideoBottomBarController? = null
    var tmp_root: FrameLayout? = null
    var bottom_comment_view: BottomCommentView? = null
    var replayView: VideoDetailCommentController? = null
    var item: Item? = null

    override fun getLayoutResID(): Int {
        return VideoDrawableIds.drawableId13
    }

    override fun onParseIntentData(intent: Intent?) {

    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        bottom_comment_view = mRoot.findViewById(ResIds.f_comment_view)
        bottom_comment_view?.let {
            it.commentListView.initOnce()
            //设置垂直LayoutManager
            val mRecyclerViewEx: RecyclerViewEx? = it.commentListView.getmListView()
            if (mRecyclerViewEx != null) {
                val layoutManager = LinearLayoutManagerEx(it.context)
                mRecyclerViewEx.layoutManager = layoutManager
            }
            // onDestroy removes this same callback from the CommentController singleton, so the
            // two calls must stay paired.
            CommentController.getInstance().addCommentListener(it.commentListView.publishManagerCallback)
        }

        tmp_root = mRoot.findViewById(ResIds.t_cover_container)
        initReplayView()


        val videoHolder = videoDetailPageHolder
        if (videoHolder != null) {
            videoHolder.dataSource.registerService(BackPressHandler::class.java, this@VideoDetailCommentFragment)
            val shareService = videoHolder.dataSource.getShareService()
            if (shareService != null) {
                // When a share service exists but the container is missing, this return also skips
                // the item load and the publish-dialog check below.
                val root = tmp_root ?: return
                actionHelper = VideoBottomBarController(
                        root, shareService
                )
                actionHelper!!.setSnapShowMethod(videoHolder.dataSource.getController()?.getSnapShowMethod())
                replayView?.let {
                    // Input clicks on the bar are first offered to the reply view's
                    // onInterceptInputClick.
                    actionHelper!!.setInterceptCallback(it::onInterceptInputClick)
                }
            }

            val itemN = videoHolder.dataSource.getCurrentItem()
            itemN?.let { updateItem(itemN) }
            // A null controller or null result counts as false through isTrue.
            if (videoHolder.dataSource.getController()?.needShowPublishDialog().isTrue) {
                showPublishDialog()
            }
        }
    }

    private fun initReplayView() {
        // The reply view exists only when the host controller supplies a view stub. Otherwise
        // replayView stays null and onBackPressed returns false. Its visibility changes drive the
        // Zan button.
        videoDetailPageHolder?.dataSource?.getController()?.getViewStub()?.let { viewStub -> replayView = VideoDetailCommentController(context, viewStub).apply { setVisibilityListener(this@VideoDetailCommentFragment::setZanButtonVisibility) } }

        // Each IntentHolder posted on RxBus passes its intent to the reply view with the
        // container's height, or 0 when no container was found. The subscription is bound to the
        // activity's DESTROY event.
        RxBus.getDefault()
                .toObservable(IntentHolder::class.java)
                .compose((context as? LifeCycleBaseActivity)?.bindUntilEvent<IntentHolder>(ActivityEvent.DESTROY) as Observable.Transformer<in IntentHolder, out IntentHolder>?)
                .subscribe { holder ->
                    val intent = holder?.intent
                    if (intent != null) {
                        replayView?.updateIntent(intent, tmp_root?.height ?: 0)
                    }
                }
    }

    /**
     * Resolved on each access. It is null when pageOperatorHandler is not a
     * VideoDetailHostProvider, and then the host-dependent setup is skipped.
     */
    private val videoDetailPageHolder: VideoDetailArgs?
        get() = (pageOperatorHandler as? VideoDetailHostProvider)?.host

    override fun onDestroy() {
        super.onDestroy()
        // Passes the same publish callback that was added in onPageCreateView.
        CommentController.getInstance().removeCommentListener(bottom_comment_view?.takeIf {
            it.commentListView != null
        }?.commentListView?.publishManagerCallback)

        bottom_comment_view?.release()
        actionHelper?.onDestroy()
        replayView?.clearPublishCallback()
    }

    override fun onBackPressed(): Boolean {
        // True only when a reply view exists and reports that it hid itself, which consumes the
        // back press.
        return replayView?.hideIfShowing().isTrue
    }

    private fun isZanButton(config: ActionButtonConfigView): Boolean {
        return config is ZanActionButton
    }

    private fun setZanButtonVisibility(visibility: Int) {
        // Only buttons that are ZanActionButton instances receive the new visibility.
        actionHelper?.getBottomBar()?.setButtonVisibility(this::isZanButton, visibility)
    }

    fun updateItem(item: Item) {
        // Compared with equals, so passing the item already set in onPageCreateView does nothing.
        if (item == this.item) {
            return
        }
        this.item = item
        val videoHolder = videoDetailPageHolder
        if (videoHolder != null) {
            val pageId = videoHolder.pageKey
            // The height lock is released before the view is re-initialised with the new page id
            // and item.
            bottom_comment_view?.unlockHeight()
            bottom_comment_view?.let {
                it.init(pageId, item)
                it.enterPageThenGetComments()
            }
            actionHelper?.setData(item, pageId)
        }
    }

    fun showPublishDialog() {
        // Does nothing when the bar was never built, for example when there is no share service.
        actionHelper?.postShareEvent()
    }
}

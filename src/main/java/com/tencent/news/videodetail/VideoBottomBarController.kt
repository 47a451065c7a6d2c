package com.tencent.news.videodetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.actionbar.ActionBarScenes
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.barcreator.ActionBarCreator
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator
import com.tencent.news.actionbar.bottombar.BottomBar
import com.tencent.news.actionbar.event.ActionBarRefreshAction
import com.tencent.news.actionbar.event.ActionBarRefreshEvent
import com.tencent.news.actionbar.handler.BaseActionBarHandler
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.utils.FavorBarPresenter
import com.tencent.news.utils.view.ViewUtils

/**
 * Bottom action bar of the video detail comment tab (scene "video_detail_comment"): built into
 * [root] for the item given to setData, sharing through the page's share dialog, with the
 * page's snapshot source for picture shares. Input clicks go to the intercept callback first.
 */
class VideoBottomBarController(private val root: FrameLayout, private val shareService: ShareDialogHolder) {
    private var model: ActionBarModel? = null
    private var barCreator: DefaultActionBarCreator? = null
    private var bottomBar: BottomBar? = null
    private var favorBar: FavorBarPresenter? = null
    private var snapShowMethod: SnapshotProvider? = null
    private var interceptCallback: (() -> Boolean)? = null

    private val actionHandler = object : BaseActionBarHandler() {
        override fun getBarCreator(): ActionBarCreator? = barCreator

        override fun getShareDialog(): ShareDialog = shareService.shareDialog

        override fun getSnapShowMethod(): SnapshotProvider? = snapShowMethod

        override fun onInterceptInputClick(): Boolean = interceptCallback?.invoke() ?: false

        override fun isDetailPageShown(): Boolean = false

        override fun onCollectButtonClick(view: View, collectId: String) {
            favorBar?.bindShareView(view, collectId)
        }
    }

    fun setSnapShowMethod(method: SnapshotProvider?) {
        snapShowMethod = method
    }

    fun setInterceptCallback(callback: (() -> Boolean)?) {
        interceptCallback = callback
    }

    fun getBottomBar(): BottomBar? = bottomBar

    /**
     * Binds the bar to [item] in [channel]; a bar built for an earlier item is replaced, since
     * its buttons hold the model they were built with.
     */
    @Suppress("UNCHECKED_CAST")
    fun setData(item: Item, channel: String) {
        onDestroy()
        val newModel = ActionBarModel(item.id, item, channel, ActionBarScenes.VIDEO_DETAIL_COMMENT)
        model = newModel
        val creator = DefaultActionBarCreator(root.context, newModel as DataHolder<ActionBarModel>, actionHandler)
        barCreator = creator
        val bar = creator.createBottomBar()
        bottomBar = bar
        ViewUtils.addViewWithParams(
            root, bar,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        favorBar = FavorBarPresenter(root.context, shareService.shareDialog, creator).also {
            it.bindItem(item, channel)
            it.onAttachedToWindow()
        }
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(ActionBarRefreshAction.onDataReady, newModel))
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(ActionBarRefreshAction.onCanWrite, newModel).setCollectShown(true))
    }

    /**
     * Asks the bar's input button to open the publish page (for a video with no comments yet).
     */
    fun postShareEvent() {
        val current = model ?: return
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(ActionBarRefreshAction.onShowPublishFragment, current))
    }

    fun onDestroy() {
        ViewUtils.removeViewSafely(bottomBar)
        bottomBar = null
        favorBar?.onDetachedFromWindow()
        favorBar = null
        barCreator = null
    }
}

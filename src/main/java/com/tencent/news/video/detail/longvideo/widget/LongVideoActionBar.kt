package com.tencent.news.video.detail.longvideo.widget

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
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.utils.FavorBarPresenter
import com.tencent.news.superbutton.operator.video.VideoLikeHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * Bottom action bar of the long video (IP) detail page (scene "long_video_detail"), built into
 * [container] for the item given to setData. It shares through the page's share dialog with the
 * player as snapshot source; input clicks go to the visibility listener first (the comment reply
 * panel takes them while it shows); the player's double-tap like comes in through invokeLike.
 */
class LongVideoActionBar(private val container: FrameLayout, private val shareHolder: ShareDialogHolder) : LongVideoItemView {
    private var model: ActionBarModel? = null
    private var barCreator: DefaultActionBarCreator? = null
    private var bottomBar: BottomBar? = null
    private var favorBar: FavorBarPresenter? = null
    private var snapShowMethod: SnapshotProvider? = null
    private var inputInterceptor: (() -> Boolean)? = null
    private var item: Item? = null
    private var channel: String = ""
    private val likeHelper = VideoLikeHelper()

    private val actionHandler = object : BaseActionBarHandler() {
        override fun getBarCreator(): ActionBarCreator? = barCreator

        override fun getShareDialog(): ShareDialog = shareHolder.shareDialog

        override fun getSnapShowMethod(): SnapshotProvider? = snapShowMethod

        override fun onInterceptInputClick(): Boolean = inputInterceptor?.invoke() ?: false

        override fun isDetailPageShown(): Boolean = false

        override fun onCollectButtonClick(view: View, collectId: String) {
            favorBar?.bindShareView(view, collectId)
        }
    }

    override val rootView: View
        get() = container

    fun setSnapShowMethod(method: SnapshotProvider?) {
        snapShowMethod = method
    }

    override fun setVisibilityListener(listener: (() -> Boolean)?) {
        inputInterceptor = listener
    }

    override fun isShowing(): Boolean = bottomBar?.visibility == View.VISIBLE

    /**
     * Binds the bar to [item]; a bar built for an earlier item is replaced, since its buttons hold
     * the model they were built with.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setData(item: Item, parentChannelId: String) {
        removeBar()
        this.item = item
        this.channel = parentChannelId
        val newModel = ActionBarModel(item.id, item, parentChannelId, ActionBarScenes.LONG_VIDEO_DETAIL)
        model = newModel
        val creator = DefaultActionBarCreator(container.context, newModel as DataHolder<ActionBarModel>, actionHandler)
        barCreator = creator
        val bar = creator.createBottomBar()
        bottomBar = bar
        ViewUtils.addViewWithParams(
            container, bar,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        favorBar = FavorBarPresenter(container.context, shareHolder.shareDialog, creator).also {
            it.bindItem(item, parentChannelId)
            it.onAttachedToWindow()
        }
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(ActionBarRefreshAction.onDataReady, newModel))
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(ActionBarRefreshAction.onCanWrite, newModel).setCollectShown(true))
    }

    /**
     * The player's double-tap like: likes the bound item; false when there is none or its video
     * channel is closed, so no like animation is shown.
     */
    fun invokeLike(): Boolean {
        val current = item ?: return false
        if (ListItemUtils.isVideoChannelClosed(current)) {
            return false
        }
        val context = container.context
        likeHelper.bind(current, channel, "cell")
        return Services.get(ThumbUpInterceptor::class.java)?.thumbUp(context) {
            likeHelper.likeAndReport(context)
        } ?: run {
            likeHelper.likeAndReport(context)
            true
        }
    }

    override fun onDestroy() {
        removeBar()
    }

    private fun removeBar() {
        ViewUtils.removeViewSafely(bottomBar)
        bottomBar = null
        favorBar?.onDetachedFromWindow()
        favorBar = null
        barCreator = null
    }
}

package com.tencent.news.video.comment

import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.kkvideo.detail.comment.CommentController
import com.tencent.news.kkvideo.detail.comment.KkCommentParent
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
import com.tencent.news.kkvideo.detail.comment.KkVideoCommentController
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageComponent
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.api.PlayerProgress
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * Page service of the video detail comment area, created per page by
 * [VideoDetailCommentWidgetFactory]; it keeps the page context it was made for.
 *
 * The comment panel (the same layer the video detail page uses: [KkCommentParent] driven by a
 * [KkCommentViewHelper]) is built on the first [showComment] and laid over the page's activity
 * content; the player provider and the list's scroll api given before that are kept and handed on.
 */
class VideoDetailCommentWidget(val pageContext: PageContext2) : PageComponent, CommentController {

    private var playerProvider: (() -> DetailLayout?)? = null

    private var listApi: PlayerProgress? = null

    private var commentParent: KkCommentParent? = null

    private var helper: KkCommentViewHelper? = null

    fun setVideoPlayerProvider(provider: () -> DetailLayout?) {
        playerProvider = provider
    }

    fun setVideoInfo(api: PlayerProgress?) {
        listApi = api
        helper?.setListApi(api)
    }

    /**
     * Opens the comment panel of [item] over the page, scrolled to [replyId] when one is given;
     * nothing opens while there is no player to pair the panel with.
     */
    fun showComment(cell: VideoPlayCell?, item: Item?, replyId: String?, forceBind: Boolean) {
        val player = playerProvider?.invoke() ?: return
        val helper = ensureHelper(item) ?: return
        player.setPlayerListener(commentParent)
        player.setCommentPageVisible(true)
        setCommentEnabled(true)
        helper.clearData()
        helper.showComment(cell, item, replyId, player, forceBind, null)
        helper.reapplyTheme()
    }

    /**
     * Closes whatever part of the panel is open (dialog, reply page, list) at once.
     */
    fun resetCommentState() {
        val helper = helper ?: return
        if (helper.isCommentShown()) {
            helper.exitComment()
        }
    }

    fun onConfigurationChanged(configuration: Configuration) {
        helper?.onConfigChanged(configuration)
    }

    /**
     * Closes the panel (animated) when it is open; answers whether it was.
     */
    override val isCommentShown: Boolean
        get() {
            val helper = helper ?: return false
            val shown = helper.isCommentShown()
            if (shown) {
                helper.hideCommentView(true)
            }
            return shown
        }

    /**
     * While the panel is up the page must not slide out under it: the host activity's sliding is
     * switched off or on accordingly.
     */
    override fun setCommentEnabled(enable: Boolean) {
        (pageContext.getContext() as? SlidingControl)?.disableSlide(enable)
    }

    override fun onCommentHidden() {
        setCommentEnabled(false)
        playerProvider?.invoke()?.setCommentPageVisible(false)
    }

    override fun onCommentShown() {
        setCommentEnabled(true)
    }

    private fun ensureHelper(item: Item?): KkCommentViewHelper? {
        helper?.let { return it }
        val activity = pageContext.getContext() as? Activity ?: return null
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
        val inflate = LayoutInflater.from(activity).inflate(VideoDrawableIds.drawableId21, null)
        val parent = inflate.findViewById<KkCommentParent>(VideoViewIds.commentParent) ?: return null
        // -1 by -1 makes the panel fill the page it is laid over.
        ViewUtils.setLayoutSize(inflate, -1, -1)
        content.addView(inflate)
        commentParent = parent
        val channel = pageContext.getListFragment()?.getChannelId()
        return KkCommentViewHelper(KkVideoCommentController(), activity, item, channel, parent, this).also {
            it.setListApi(listApi)
            helper = it
        }
    }
}

/*
 * Provides the comment panel for the long-video page. init builds a LongVideoCommentView once and
 * registers a CommentCallbackWrapper with the shared CommentController. setData then loads
 * comments for a video id, and onPageDestroyView unregisters the wrapper and releases the view.
 * The wrapper passes comment events to the list's publish callback, and it runs the action stored
 * by setRetryAction each time comments load. Every method other than init checks bottomCommentView
 * for null, so calling setData or getRecyclerView before init does nothing or returns null.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.manager.CommentListener
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.view.bottom.BottomCommentView
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

class LongVideoCommentWidget : LongVideoPanel {
    private lateinit var context: Context
    private var bottomCommentView: BottomCommentView? = null
    /**
     * Stored by setRetryAction and run by the wrapper on every comment load, not only after a
     * retry.
     */
    private var onCommentsLoaded: (() -> Unit)? = null
    /**
     * Kept so that the same instance can be removed on destroy. It stays null when the list has no
     * publish callback.
     */
    private var publishCallback: CommentListener? = null

    constructor(context: Context) {
        this.context = context
    }

    // Forwards comment events to the list's own callback and notifies the panel once comments are loaded
    class CommentCallbackWrapper(loadCallback: CommentListener, owner: LongVideoCommentWidget) : CommentListener {

        private val loadCallback = loadCallback

        private val delegate = loadCallback

        private val owner = owner

        override fun onCommentChanged(comment: Comment?, success: Boolean) {
            delegate.onCommentChanged(comment, success)
        }

        override fun acceptsId(id: String?): Boolean {
            return delegate.acceptsId(id)
        }

        override fun onDownComment(id: String?, anonymous: String?) {
            delegate.onDownComment(id, anonymous)
        }

        override fun onRefresh() {
            delegate.onRefresh()
        }

        override fun onUpComment(id: String?, anonymous: String?) {
            delegate.onUpComment(id, anonymous)
        }

        override fun onItemComment(item: Item?, comment: Comment?, success: Boolean) {
            delegate.onItemComment(item, comment, success)
        }

        override fun onCommentsLoaded(commentList: Array<out Comment>?, refresh: Boolean) {
            // The panel's action runs before the list receives the loaded comments.
            owner.onCommentsLoaded?.invoke()
            loadCallback.onCommentsLoaded(commentList, refresh)
        }

        override fun onThumbDownComment(id: String?, anonymous: Boolean) {
            // Looks up the callback on the current bottom view at event time instead of using the
            // captured one. If the view, list or callback is null, the event is dropped.
            val commentListener: CommentListener? = owner.bottomCommentView?.commentListView?.publishManagerCallback
            if (commentListener != null) {
                commentListener.onThumbDownComment(id, anonymous)
                return
            }
        }
    }

    override fun init(): View {
        // Reusing the existing view means repeated init calls return one instance and register
        // only one listener.
        val bottomCommentView = bottomCommentView
        return bottomCommentView ?: createCommentView()
    }

    override fun onPageDestroyView() {
        // Removes the wrapper added in createCommentView.
        CommentController.getInstance().removeCommentListener(publishCallback)
        bottomCommentView?.release()
    }

    override fun setData(item: Item, videoId: String) {
        // Skipped entirely when init has not built the view yet.
        bottomCommentView?.unlockHeight()
        bottomCommentView?.let {
            it.init(videoId, item)
            it.enterPageThenGetComments()
        }
    }

    override fun setRetryAction(action: () -> Unit) {
        onCommentsLoaded = action
    }

    private fun createCommentView(): View {
        val view = LongVideoCommentView(context, null)
        this.bottomCommentView = view
        // initOnce runs before the list view and publish callback are read.
        view.commentListView.initOnce()
        view.commentListView.getmListView()?.setLayoutManager(LinearLayoutManagerEx(view.context))
        val call = view.commentListView.publishManagerCallback
        // Only the wrapper is registered, so loads also trigger the panel's stored action.
        publishCallback = call?.let { CommentCallbackWrapper(it, this) }
        CommentController.getInstance().addCommentListener(publishCallback)
        return view
    }

    override fun getRecyclerView(): PullRefreshRecyclerView? {
        return bottomCommentView?.commentListView?.getmListView()
    }

}

/*
 * Manages one comment view for a detail page: it borrows a view pool keyed by page type, takes or
 * builds a CommentView from it, and passes events from the shared CommentController on to that
 * view's comment list. Building the object runs initialize, which binds the pool to the Activity
 * context, obtains the view and registers the callback listener; onDestroy undoes these steps and
 * hands the pool back. The setters pass item, channel, toolbar, writing bar, status and scroll
 * listener on to the current view when there is one. Most members first check PatchRedirectCenter,
 * under id 18543 here and 18541 in the callback, and defer to any redirector returned.
 */
package com.tencent.news.module.comment.manager;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.CommentBarView;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.comment.viewpool.CommentViewPool;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPool;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.toolbar.ActionBarDataProvider;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;

public class CommentViewManager {
    public Context context;
    /** 视图池*/
    public ViewPool viewPool;

    public com.tencent.news.model.pojo.Item item;
    public WebDetailParams detailParams;
    public String channel;
    /**
     * When true, it is passed to each new CommentView, and prepareCommentView skips the list's
     * one-time setup.
     */
    public boolean reuse = false;

    /**
     * Told the result of every comments-loaded event, even when no list callback is there to
     * receive it.
     */
    public CommentLoadListener loadListener;

    public CommentView commentView;
    public CommentBarView writingView;
    /**
     * Still null while the constructor runs, so the list view first gets a null scroll listener;
     * only setScrollPositionListener sets a real one later.
     */
    public AbsPullRefreshRecyclerView.OnScrollPositionListener scrollListener;

    public interface CommentLoadListener {
        void onLoaded(boolean bSuccess);
    }

    /**
     * The callback field is already set up here, because Java runs field initializers before the
     * constructor body, so initialize registers a non-null listener.
     */
    public CommentViewManager(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initialize(context);
    }

    public CommentViewManager(Context context, boolean isReuse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, Boolean.valueOf(isReuse)});
            return;
        }
        // Set before initialize so that the first CommentView built in obtainCommentView is
        // created with this flag.
        this.reuse = isReuse;
        initialize(context);
    }

    public PageType getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 6);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 6, this);
        }
        // Acts as the key both for acquiring and for releasing the pool; an override must return
        // the same value both times, or the pool goes back under another key.
        return PageType.NEWS_DETAIL_PAGE;
    }

    /**
     * The order matters: the pool must exist before obtainCommentView reads from it, and the view
     * must exist before events reach the callback, which otherwise drops them.
     */
    public final void initialize(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        this.context = context;
        initViewPool();
        attachScrollListener();
        CommentController.getInstance().addCommentListener(callback);
    }

    public void prepareCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // With no view nothing is done; with a view, setReuse is called in both cases, but the
        // one-time list init and header init run only when reuse is false.
        if (commentView != null) {
            if (!reuse) {
                commentView.getCommentListView().initOnce();
                commentView.getCommentListView().initCommentViewHeader();
            }
            commentView.setReuse();
        }
    }

    public final void initViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Skips acquiring when a pool is already held, so calling this again neither takes a
        // second pool nor rebinds the Activity.
        if (viewPool == null) {
            viewPool = CommentViewPool.getInstance().acquire(this.getPageType());
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            viewPool.getActivity().bindActivity((Activity) context);
        }
    }

    /**
     * There are three outcomes: the pool has no view, so a new one is built; it holds a
     * CommentView whose lazy init is done, so that one is reused; it holds one not yet lazily set
     * up, so a new one is built and the old one is released.
     */
    public CommentView obtainCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 8);
        if (redirector != null) {
            return (CommentView) redirector.redirect((short) 8, this);
        }
        ViewPoolable view = viewPool.getViewPool(ViewType.COMMENT_VIEW);

        if (view == null) {
            CommentView newView = new CommentView(viewPool.getActivity(), reuse);
            return newView;
        }

        if (view instanceof CommentView) {
            CommentView old = (CommentView) view;
            if (old.hasDoneLazyInit()) {
                return old;
            }

            // The new view is built before the old one is released.
            CommentView newView = new CommentView(viewPool.getActivity(), reuse);
            // 释放旧的view
            old.release();
            return newView;
        }

        return (CommentView) view;
    }

    // 将评论事件转发给评论列表的发布回调
    public CommentListener callback = new CommentListener() {
        {
            // Runs when the outer object's field is set up; a redirector here is only notified,
            // and the listener is still created.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, CommentViewManager.this);
            }
        }

        @Override
        public void onRefresh() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            // Every forwarding method below checks the view, its list and the list's publish
            // callback for null first, and drops the event if any one of them is missing.
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onRefresh();
            }
        }

        @Override
        public void onUpComment(String commentId, String replyId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, commentId, replyId);
                return;
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onUpComment(commentId, replyId);
            }
        }

        @Override
        public void onItemComment(Item item, Comment comment, boolean isOldComment) {
            // Unlike its siblings, this skips the redirector check and always hands the event to
            // CommentListenerNotifier.
            CommentListenerNotifier.notifyItemComment(this, item, comment, isOldComment);
        }

        @Override
        public void onDownComment(String commentId, String reason) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, commentId, reason);
                return;
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onDownComment(commentId, reason);
            }
        }

        @Override
        public void onThumbDownComment(String commentId, boolean isOldComment) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, new Object[]{this, commentId, Boolean.valueOf(isOldComment)});
                return;
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onThumbDownComment(commentId, isOldComment);
            }
        }

        @Override
        public void onCommentsLoaded(Comment[] comments, boolean isSuccessful) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, comments, Boolean.valueOf(isSuccessful)});
                return;
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onCommentsLoaded(comments, isSuccessful);
            }
            // Runs apart from the list check above, so the load listener hears the result even
            // before the view's list callback exists.
            if (loadListener != null) {
                loadListener.onLoaded(isSuccessful);
            }
        }

        @Override
        public void onCommentChanged(Comment comment, boolean isRemoved) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, comment, Boolean.valueOf(isRemoved)});
                return;
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                commentView.getCommentListView().getPublishManagerCallback().onCommentChanged(comment, isRemoved);
            }
        }

        @Override
        public boolean acceptsId(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18541, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, s);
            }
            if (commentView != null && commentView.getCommentListView() != null && commentView.getCommentListView().getPublishManagerCallback() != null) {
                return commentView.getCommentListView().getPublishManagerCallback().acceptsId(s);
            }
            // With no list callback to ask, every id is turned down.
            return false;
        }

    };

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Unregistering comes first so that no controller event reaches the view while it is being
        // released.
        CommentController.getInstance().removeCommentListener(callback);
        releaseCommentView();
        // The Activity is unbound before the pool goes back, and the field is then cleared, so a
        // second onDestroy skips this block.
        if (viewPool != null) {
            viewPool.getActivity().unbindActivity();
            CommentViewPool.getInstance().release(getPageType(), viewPool);
            viewPool = null;
        }
        // Clearing it makes a repeated onDestroy or releaseCommentView do nothing to the old view.
        commentView = null;
    }

    public void releaseCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Drops the toolbar, writing bar and advert listeners before recycle and release, so the
        // view no longer points at page objects when it goes back to the pool.
        if (commentView != null) {
            commentView.setToolManager(null);
            commentView.setWritingCommentView(null);
            commentView.clearAdvertRefreshListener();
            commentView.recycle();
            commentView.release();
        }
        // The view is handed back only while a pool is still held; this method leaves commentView
        // set, and onDestroy is what clears it.
        if (commentView != null && viewPool != null) {
            viewPool.release(commentView);
        }
    }

    public final void attachScrollListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Only gets a view when none is held, so calling this again keeps the current view and its
        // listener.
        if (commentView == null) {
            commentView = obtainCommentView();
            if (commentView != null) {
                CommentListView listView = commentView.getCommentListView();
                if (listView != null) {
                    listView.setScrollListener(scrollListener);
                }
            }
        }
    }

    public void bindItem(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, channel);
            return;
        }
        // Item and channel are stored even when there is no view yet.
        this.item = item;
        this.channel = channel;
        if (commentView != null) {
            Comment targetComment = null;
            // The target comment comes from detailParams, so setDetailParams must run before
            // bindItem for it to take effect; otherwise null is passed.
            if (detailParams != null) {
                targetComment = detailParams.getComment();
            }
            commentView.init(channel, item, targetComment);
            commentView.setIsV8Expand(false);
        }
    }

    public void setToolManager(ActionBarDataProvider toolManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, toolManager);
            return;
        }
        if (commentView != null) {
            commentView.setToolManager(toolManager);
        }
    }

    public void setWritingCommentView(CommentBarView writingView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, writingView);
            return;
        }
        // Stored even without a view, though the view only gets it when one exists at the time of
        // this call.
        this.writingView = writingView;
        if (commentView != null) {
            commentView.setWritingCommentView(writingView);
        }
    }

    public void setActionBarData(ActionBarModel actionBarData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, actionBarData);
            return;
        }
        if (commentView != null) {
            commentView.setActionBarData(actionBarData);
        }
    }

    public void setOffline(boolean isOffLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, isOffLine);
            return;
        }
        if (commentView != null) {
            commentView.setOffline(isOffLine);
        }
    }

    public void setStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, status);
            return;
        }
        if (commentView != null) {
            commentView.setStatus(status);
        }
    }

    public CommentView getCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 9);
        if (redirector != null) {
            return (CommentView) redirector.redirect((short) 9, this);
        }
        return commentView;
    }

    public void setLoadListener(CommentLoadListener loadListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, loadListener);
            return;
        }
        this.loadListener = loadListener;
    }

    public void setScrollPositionListener(AbsPullRefreshRecyclerView.OnScrollPositionListener scrollListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, scrollListener);
            return;
        }
        // Kept in the field so attachScrollListener can apply it if a view is obtained later, and
        // applied right away to the current list when there is one.
        this.scrollListener = scrollListener;
        if (commentView != null) {
            CommentListView listView = commentView.getCommentListView();
            if (listView != null) {
                listView.setScrollListener(scrollListener);
            }
        }
    }

    public void setDetailParams(WebDetailParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18543, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, params);
            return;
        }
        // Only stored here; it is read by bindItem to find the target comment.
        this.detailParams = params;
    }

}

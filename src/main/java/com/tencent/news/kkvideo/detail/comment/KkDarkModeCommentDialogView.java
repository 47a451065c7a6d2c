/*
 * Shows one comment conversation as a pull-to-refresh list inside a dark-themed view, loading
 * replies page by page over HTTP and keeping them in step with comment events.
 * startShowCommentDialog must run first: it reads the comment and item from the intent, derives
 * the article, comment and reply ids, and wires the adapter, ThemedCommentHelper and list
 * listeners. sendRequest then fetches the first page, and footer clicks fetch later pages using
 * lastReplyId as the cursor. Responses reach onHttpRecvOK and are merged into firstPageComments,
 * from which mDataList is rebuilt and handed to the adapter. The anonymous CommentListener applies
 * load, delete and thumb events to the same state, and hideDialog clears it all and cancels the
 * pending request.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.widget.PullRefreshListViewDarkMode;
import com.tencent.news.kkvideo.detail.widget.PullToRefreshFrameLayoutDarkMode;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.adapter.BaseListAdapter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.BaseHttpRequest;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class KkDarkModeCommentDialogView extends PullToRefreshFrameLayoutDarkMode implements HttpRecvListener, CommentActionListener {
    private static final String TAG = "KkDarkModeCommentDialogView";
    /**
     * Holds every page loaded so far, not just the first: later pages are appended to its new
     * list, and rebuilt lists are written back into it. It is null before the first response and
     * after hideDialog, and several callbacks use that null as a signal to do nothing.
     */
    private CommentList firstPageComments;
    private SnapshotProvider getSnapShowMethod;
    /**
     * Server flag for further pages; the value "1" makes the footer offer loading more.
     */
    private String hasNext;
    /**
     * Cursor for the next page, taken from the last reply id of the most recent accepted page;
     * sent as the fourth request argument on footer clicks and reset to empty by hideDialog.
     */
    private String lastReplyId;
    public ThemedCommentAdapter mAdapter;
    private String mArticleId;
    private Comment[] mClickedComments;
    private Comment mComment;
    private String mCommentId;
    private ThemedCommentHelper mCommentListHelper;
    public String mCpChilId;
    /**
     * The exact list given to the adapter; it is also set back as firstPageComments' new list, so
     * both refer to the same rows after each rebuild.
     */
    private List<Comment[]> mDataList;
    private PullRefreshListViewDarkMode mDataListView;
    private Item mItem;
    public CommentListener mPublishManagerCallback;
    private String mReplyId;
    /**
     * Kept so hideDialog can mark the in-flight request cancelled.
     */
    private CacheHttpRequest mRequest;
    /**
     * True between startShowCommentDialog and hideDialog; filterData rebuilds the list only while
     * this is set.
     */
    private boolean showing;

    public KkDarkModeCommentDialogView(Context context) {
        this(context, null);
        // The redirector is consulted only after the constructor chain has already run, and there
        // is no early return here, so the normal setup in the three-argument constructor still
        // happens.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
        }
    }

    private void init() {
        // When PatchRedirectCenter returns a redirector for this class id and method index, the
        // call is handed to it and the body below is skipped; the same pattern opens most methods
        // in this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Caches the list view created by the parent frame layout; every list, footer and adapter
        // call in this class goes through this field, so it must be set before
        // startShowCommentDialog.
        this.mDataListView = (PullRefreshListViewDarkMode) getPullToRefreshListView();
    }

    public void sendRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Loads the first page: the empty fourth argument means no cursor, unlike footer clicks,
        // which pass lastReplyId.
        sendRequest(this.mArticleId, this.mCommentId, this.mReplyId, "");
    }

    private void sendRequest(String str, String str2, String str3, String str4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str, str2, str3, str4);
            return;
        }
        // Offline: toast and switch to state 2, the same state the other failure paths use,
        // without creating a request, so mRequest keeps its previous value.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showSafe(getResources().getString(ResourceIdTable.network_unavailable));
            showState(2);
            return;
        }
        // Stores the request before executing it so hideDialog can cancel it; results come back
        // through this view's HttpRecvListener methods.
        CacheHttpRequest conversationComments = CommentRequestFactory.getConversationComments(str, str2, str3, str4);
        this.mRequest = conversationComments;
        NetworkCommandHelper.executeCommand(conversationComments, this);
    }

    public KkDarkModeCommentDialogView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attributeSet);
        }
    }

    public KkDarkModeCommentDialogView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Initial state before any dialog is shown; hasNext starts empty, so no "load more" footer
        // is offered until a response sets it.
        this.showing = false;
        this.hasNext = "";
        // Listener for comment events about this conversation; it mutates the same
        // firstPageComments and mDataList the HTTP handlers use and refreshes the adapter.
        this.mPublishManagerCallback = new CommentListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10832, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public boolean acceptsId(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 4);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 4, this, str);
                }
                // Only events for the comment id of the currently shown conversation are accepted;
                // a null id or an empty mCommentId after hideDialog matches nothing real.
                return str != null && str.equals(KkDarkModeCommentDialogView.this.mCommentId);
            }

            @Override
            public void onCommentChanged(Comment comment, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, new Object[]{this, comment, Boolean.valueOf(z)});
                    return;
                }
                // Ignored until the first page has arrived, since deleteComment rebuilds from
                // firstPageComments.
                if (KkDarkModeCommentDialogView.this.firstPageComments == null) {
                    return;
                }
                KkDarkModeCommentDialogView.this.deleteComment(comment);
            }

            @Override
            public void onCommentsLoaded(Comment[] commentArr, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, commentArr, Boolean.valueOf(z)});
                    return;
                }
                // Unlike onCommentChanged, a load event may arrive before any page, so an empty
                // CommentList is created to merge into.
                if (KkDarkModeCommentDialogView.this.firstPageComments == null) {
                    KkDarkModeCommentDialogView.this.firstPageComments = new CommentList();
                }
                KkDarkModeCommentDialogView.this.dealWithVirtualComment(commentArr);
                // filterData does nothing while the dialog is hidden, so after hideDialog the
                // merged comments stay in firstPageComments but the adapter is not touched.
                KkDarkModeCommentDialogView.this.filterData();
                KkDarkModeCommentDialogView.this.showState(0);
                // Footer offers more only when the accumulated list reports hasNext "1".
                if (KkDarkModeCommentDialogView.this.firstPageComments.hasNext().equals("1")) {
                    KkDarkModeCommentDialogView.this.mDataListView.setFootViewAddMore(true, true, false);
                } else {
                    KkDarkModeCommentDialogView.this.mDataListView.setFootViewAddMore(true, false, false);
                }
            }

            @Override
            public void onDownComment(String str, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, str, str2);
                    return;
                }
                // Nothing to update when no rows are shown (including after hideDialog nulls
                // mDataList); the adapter is refreshed only if a matching reply was found and
                // changed in place.
                if (CollectionUtils.isEmpty(KkDarkModeCommentDialogView.this.mDataList) || !KkDarkModeCommentDialogView.this.doDownComment(KkDarkModeCommentDialogView.this.mDataList, str, str2)) {
                    return;
                }
                KkDarkModeCommentDialogView.this.mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemComment(Item item, Comment comment, boolean z) {
                // Forwarded to the shared notifier without the redirector check the other
                // callbacks do.
                CommentListenerNotifier.notifyItemComment(this, item, comment, z);
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                    return;
                }
                // Re-pushes the current rows to the adapter; skipped when the adapter is gone or
                // there are no rows.
                if (KkDarkModeCommentDialogView.this.mAdapter == null || CollectionUtils.isEmpty(KkDarkModeCommentDialogView.this.mDataList)) {
                    return;
                }
                KkDarkModeCommentDialogView.this.mAdapter.replaceItems(KkDarkModeCommentDialogView.this.mDataList);
                KkDarkModeCommentDialogView.this.mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onThumbDownComment(String str, boolean z) {
                CommentListenerNotifier.notifyThumbDownComment(this, str, z);
            }

            @Override
            public void onUpComment(String str, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10832, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, str, str2);
                    return;
                }
                // Same flow as onDownComment, but marks the reply as liked and updates its agree
                // count.
                if (CollectionUtils.isEmpty(KkDarkModeCommentDialogView.this.mDataList) || !KkDarkModeCommentDialogView.this.doUpComment(KkDarkModeCommentDialogView.this.mDataList, str, str2)) {
                    return;
                }
                KkDarkModeCommentDialogView.this.mAdapter.notifyDataSetChanged();
            }
        };
        init();
    }

    /**
     * Returns true only when the page's last reply id is non-empty and differs from lastReplyId,
     * advancing the cursor as a side effect. Example: lastReplyId "r5" and a page ending in "r9"
     * gives true and stores "r9"; a page ending again in "r5" gives false, so a repeated page is
     * not appended twice.
     */
    private boolean checkIsDiffData(List<Comment[]> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this, list);
        }
        String replyId = CommentHelper.getLastReplyId(list);
        if (!TextUtils.isEmpty(replyId) && !replyId.equals(this.lastReplyId)) {
            this.lastReplyId = replyId;
            return true;
        }
        return false;
    }

    /**
     * Handles a first-page response: replaces firstPageComments outright, then shows rows, the
     * empty state or the error state depending on ret and list size.
     */
    private void handleGetComment(CommentList commentList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, commentList);
            return;
        }
        this.firstPageComments = commentList;
        // A null response becomes an empty list whose null ret falls to the non-"0" branch and
        // shows state 2.
        if (commentList == null) {
            this.firstPageComments = new CommentList();
        }
        // Only a ret of "0" after trimming counts as success, e.g. " 0 " passes; a missing ret is
        // replaced by a non-zero value so it fails.
        String ret = this.firstPageComments.getRet() == null ? "9999" : this.firstPageComments.getRet();
        this.hasNext = this.firstPageComments.hasNext();
        // Stops the pull-to-refresh animation before any branch, so it ends on success, empty and
        // error alike.
        this.mDataListView.onRefreshComplete(true);
        if (ret.trim().equals("0")) {
            if (this.firstPageComments.getNewList().size() > 0) {
                // Called here only to seed lastReplyId as the cursor for the next page; its
                // boolean result is not needed for the first page.
                checkIsDiffData(this.firstPageComments.getNewList());
                List<Comment[]> buildUpListWithNewsOnly = this.firstPageComments.buildUpListWithNewsOnly();
                this.mDataList = buildUpListWithNewsOnly;
                this.firstPageComments.setNewList(buildUpListWithNewsOnly);
                showState(0);
                this.mAdapter.replaceItems(this.mDataList);
                this.mAdapter.notifyDataSetChanged();
                String next = this.hasNext;
                if (next != null && next.trim().equals("1")) {
                    this.mDataListView.setFootViewAddMore(true, true, false);
                } else {
                    this.mDataListView.setFootViewAddMore(true, false, false);
                }
            } else {
                // A successful but empty first page shows state 1 and turns the footer off.
                showState(1);
                this.mDataListView.setFootViewAddMore(false, false, false);
            }
        } else {
            showState(2);
        }
    }

    /**
     * Handles a "load more" response by appending to firstPageComments; commentList is used
     * without a null check, unlike the first-page handler.
     */
    private void handleGetCommentMore(CommentList commentList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, commentList);
            return;
        }
        String ret = commentList.getRet() == null ? "9999" : commentList.getRet();
        this.hasNext = commentList.hasNext();
        this.mDataListView.onRefreshComplete(true);
        if (ret.trim().equals("0")) {
            showState(0);
            List<Comment[]> newList = commentList.getNewList();
            // A page is appended only if it has rows and its last reply id moved the cursor;
            // otherwise only the footer is updated.
            if (newList.size() > 0 && checkIsDiffData(newList)) {
                // Appends before rebuilding, so mDataList becomes the merged list of all pages
                // loaded so far.
                this.firstPageComments.appendToNewList(newList);
                List<Comment[]> buildUpListWithNewsOnly = this.firstPageComments.buildUpListWithNewsOnly();
                this.mDataList = buildUpListWithNewsOnly;
                this.firstPageComments.setNewList(buildUpListWithNewsOnly);
                this.mAdapter.replaceItems(this.mDataList);
                this.mAdapter.notifyDataSetChanged();
                String next = this.hasNext;
                if (next != null && next.trim().equals("1")) {
                    this.mDataListView.setFootViewAddMore(true, true, false);
                } else {
                    this.mDataListView.setFootViewAddMore(true, false, false);
                }
            } else {
                // No new rows: the footer still reflects hasNext, so a repeated page with hasNext
                // "1" keeps offering more.
                String next = this.hasNext;
                if (next != null && next.trim().equals("1")) {
                    this.mDataListView.setFootViewAddMore(false, true, false);
                } else {
                    this.mDataListView.setFootViewAddMore(true, false, false);
                }
            }
        } else {
            // A failed "load more" leaves the shown rows intact and only resets the footer.
            this.mDataListView.setFootViewAddMore(false, true, false);
        }
    }

    private void startPublishPage(Intent intent, PublishNavigator publishNavigator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, intent, publishNavigator);
            return;
        }
        // Only the intent's extras are passed on; the Intent itself is a carrier built by
        // startPublishView.
        publishNavigator.openPublishDialog(getContext(), intent.getExtras());
    }

    @Override
    public void commentTextFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // Like the other CommentActionListener methods below, this is a no-op until
        // startShowCommentDialog has created the helper.
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.shareSelectedComment("cell");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, motionEvent);
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper != null) {
            // Every touch passes its raw screen Y to the helper before normal dispatch, so the
            // helper sees the latest touch position before any click handling runs.
            commentActionHelper.setMaxHeight((int) motionEvent.getRawY());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void downComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.sendThumb(false);
    }

    public void filterData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Skipped while hidden or before the first page, so late events after hideDialog cannot
        // touch the discarded adapter.
        if (!this.showing || this.firstPageComments == null) {
            return;
        }
        // Rebuilds from the stored comments and writes the result back, keeping mDataList and
        // firstPageComments' new list the same object.
        this.mDataList = this.firstPageComments.buildUpListWithNewsOnly();
        this.firstPageComments.setNewList(this.mDataList);
        this.mAdapter.replaceItems(this.mDataList);
        this.mAdapter.notifyDataSetChanged();
    }

    public CommentActionHelper getCommentListHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 32);
        if (redirector != null) {
            return (CommentActionHelper) redirector.redirect((short) 32, this);
        }
        return this.mCommentListHelper;
    }

    public int getListBackGroundColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 33);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 33, this);
        }
        // Returns an attribute resource id, not a color value; startShowCommentDialog passes it to
        // SkinHelper to theme the list background.
        return AttrRes2.attrGroup13;
    }

    /**
     * Resets every per-conversation field so the next startShowCommentDialog starts clean;
     * ThemedCommentHelper and the snapshot provider are kept for reuse.
     */
    public void hideDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.showing = false;
        this.mArticleId = "";
        this.mCommentId = "";
        this.mReplyId = "";
        this.lastReplyId = "";
        this.mCpChilId = "";
        this.hasNext = "";
        this.firstPageComments = null;
        this.mComment = null;
        this.mClickedComments = null;
        this.mItem = null;
        // The list is cleared before being dropped; since it is also the adapter's data and the
        // old first-page list, those references see it empty too.
        List<Comment[]> list = this.mDataList;
        if (list != null) {
            list.clear();
            this.mDataList = null;
        }
        BaseListAdapter baseListAdapter = this.mAdapter;
        // The adapter is discarded and nulled, so initAdapter builds a new one on the next show
        // with the new channel id.
        if (baseListAdapter != null) {
            baseListAdapter.discardPending();
            this.mAdapter = null;
        }
        BaseHttpRequest baseHttpRequest = this.mRequest;
        // Any unfinished request is marked cancelled so its result is not treated as current;
        // mRequest is then cleared regardless.
        if (baseHttpRequest != null && !baseHttpRequest.isCancelled()) {
            this.mRequest.setCancelled(true);
        }
        this.mRequest = null;
    }

    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        // Creates the adapter only once per show cycle; mCpChilId must already be set because it
        // is captured here at construction.
        if (this.mAdapter == null) {
            this.mAdapter = new ThemedCommentAdapter(getContext(), this, this.mCpChilId);
        }
    }

    @Override
    public void moreClick(int i, Comment[] commentArr, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, Integer.valueOf(i), commentArr, view});
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        // Delegates the reply-area click to the helper with the row index and the comment group.
        commentActionHelper.onReplyViewClick(i, commentArr, view);
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        // Dismisses any popup the helper is showing; nothing else is released here.
        commentActionHelper.dismissPopup();
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, cacheHttpRequest);
            return;
        }
        // A cancelled request shows state 2 whether it was a first-page or a later-page request.
        showState(2);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, cacheHttpRequest, httpCode, str);
            return;
        }
        // The request body is compared with the conversation tags to tell which request failed: a
        // first-page failure shows state 2, a later-page failure keeps the rows and shows the
        // server message as a tip.
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT)) {
            showState(2);
        } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT_MORE)) {
            this.mDataListView.setFootViewAddMore(true, true, true);
            ToastHelper2.getInstance().showTip(str);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, cacheHttpRequest, obj);
            return;
        }
        // Responses without a request or body are ignored; other tags are also ignored by the
        // branches below.
        if (cacheHttpRequest == null || cacheHttpRequest.getBody() == null) {
            return;
        }
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT)) {
            handleGetComment((CommentList) obj);
        } else if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT_MORE)) {
            handleGetCommentMore((CommentList) obj);
        }
    }

    @Override
    public void popWritingCommentWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.startWriteComment(false);
    }

    @Override
    public void setClickedItemData(int i, Comment comment, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, new Object[]{this, Integer.valueOf(i), comment, view});
            return;
        }
        // Wraps the single comment in an array because the helper takes a comment group.
        Comment[] commentArr = {comment};
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.setCommentInfo(i, commentArr, view);
    }

    @Override
    public void setClickedReplyItemData(int i, Comment comment, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{this, Integer.valueOf(i), comment, view});
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.setReplyInfo(i, comment, view);
    }

    public void setGetSnapShowMethod(SnapshotProvider snapshotProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, snapshotProvider);
            return;
        }
        // Stored for startShowCommentDialog, which passes it to the helper as share delegate; set
        // it before showing, or the helper gets the previous value.
        this.getSnapShowMethod = snapshotProvider;
    }

    @Override
    public void shareComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.shareCurrentComment();
    }

    /**
     * Builds publish extras from the current item and comment and opens the publish dialog through
     * the PublishNavigator service.
     */
    public void startPublishView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.write", (Parcelable) this.mItem);
        intent.putExtra("com.tencent.news.write.channel", this.mCpChilId);
        Comment comment = this.mComment;
        // The comment is attached as the "tran" extra only when its msg type is not "3" and it is
        // not flagged "1" as support message; the "orig" extra below is attached in every case.
        if (comment != null && !comment.getMsgType().equals("3") && !this.mComment.getIsSupportMsg().equals("1")) {
            intent.putExtra("com.tencent.news.write.tran", (Parcelable) this.mComment);
        }
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) this.mComment);
        intent.putExtra("com.tencent.write.is.black", false);
        // The navigator is looked up at call time; the publish dialog opens from the lambda with
        // this intent's extras.
        Services.callMayNull(PublishNavigator.class, publishNavigator -> startPublishPage(intent, publishNavigator));
    }

    /**
     * Entry point for a new conversation; must run before sendRequest, since it sets the ids the
     * request uses and installs the adapter and listeners.
     */
    public void startShowCommentDialog(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, intent);
            return;
        }
        // showing is set before the null check, so it stays true even when the intent carries no
        // comment.
        this.showing = true;
        this.mComment = (Comment) intent.getParcelableExtra("comment_key");
        // Without a comment in the intent nothing else is set up, leaving ids empty and no adapter
        // attached.
        if (this.mComment == null) {
            return;
        }
        if (intent.hasExtra("com.tencent.news.write")) {
            this.mItem = (Item) intent.getParcelableExtra("com.tencent.news.write");
        }
        // When the caller passes no item, one is built from the comment's url, title, article id
        // and comment id so the rest of the setup has something to work with.
        if (this.mItem == null) {
            this.mItem = new Item();
            this.mItem.setUrl(this.mComment.getUrl());
            this.mItem.setTitle(this.mComment.getArticleTitle());
            this.mItem.setId(this.mComment.getArticleID());
            this.mItem.setCommentid(this.mComment.getCommentID());
        }
        // The channel id prefers the media id from the item's guest info and falls back to the
        // item's channel when that is empty.
        this.mCpChilId = GuestInfoUtils.getMediaId(ItemHelper.Helper.getGuestInfo(this.mItem));
        if (TextUtils.isEmpty(this.mCpChilId)) {
            this.mCpChilId = this.mItem.getChannel();
        }
        // Both ids come from CommentHelper, which gets the item and the comment to choose from.
        this.mArticleId = CommentHelper.getArticleIdOrDefault(this.mItem, this.mComment);
        this.mCommentId = CommentHelper.getCommentIdOrDefault(this.mItem, this.mComment);
        this.mReplyId = this.mComment.getReplyId();
        // Adapter must exist and be filled before being attached to the list view.
        initAdapter();
        this.mAdapter.setData(this.mItem, this.mComment);
        this.mDataListView.setAdapter(this.mAdapter);
        // The helper is created once and reused across shows; only its share delegate, item,
        // channel and list view are refreshed on each show.
        if (this.mCommentListHelper == null) {
            this.mCommentListHelper = new ThemedCommentHelper(getContext(), 8, "dialoglist");
        }
        this.mCommentListHelper.setShareDelegate(this.getSnapShowMethod);
        this.mCommentListHelper.setItem(this.mItem);
        this.mCommentListHelper.setChannel(this.mCpChilId);
        this.mCommentListHelper.setListViewHelper(this.mDataListView);
        this.mAdapter.setClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10826, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10826, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Click tracking brackets the helper call and runs even when no helper exists.
                if (KkDarkModeCommentDialogView.this.mCommentListHelper != null) {
                    KkDarkModeCommentDialogView.this.mCommentListHelper.onItemClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mAdapter.setLongClickListener(new View.OnLongClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10827, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10827, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view);
                }
                EventCollector.getInstance().onViewLongClickedBefore(view);
                // Reports the long click as handled only if the helper says so; without a helper
                // it is unhandled.
                boolean handled = KkDarkModeCommentDialogView.this.mCommentListHelper != null
                        ? KkDarkModeCommentDialogView.this.mCommentListHelper.onItemLongClick(view) : false;
                EventCollector.getInstance().onViewLongClicked(view);
                return handled;
            }
        });
        this.mDataListView.setOnClickFootViewListener(new AbsPullRefreshListView.OnClickFootViewListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10828, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public boolean onClickFootView(int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10828, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, i);
                }
                // Footer code 12 is not handled here and returns false; any other footer click
                // requests the next page using lastReplyId as cursor.
                if (12 == i) {
                    return false;
                }
                KkDarkModeCommentDialogView.this.sendRequest(KkDarkModeCommentDialogView.this.mArticleId,
                        KkDarkModeCommentDialogView.this.mCommentId, KkDarkModeCommentDialogView.this.mReplyId,
                        KkDarkModeCommentDialogView.this.lastReplyId);
                return true;
            }
        });
        this.mDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10829, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10829, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, parent, itemView, Integer.valueOf(position), Long.valueOf(id));
                    return;
                }
                EventCollector.getInstance().onItemClickBefore(parent, itemView, position, id);
                // List positions include header views, so the header count is subtracted to get
                // the adapter index; e.g. position 3 with one header gives index 2.
                int index = position - KkDarkModeCommentDialogView.this.mDataListView.getHeaderViewsCount();
                // A position outside the adapter's rows (header or footer) makes getItemAt throw;
                // the click is then ignored but the tracking event is still closed.
                try {
                    KkDarkModeCommentDialogView.this.mClickedComments = KkDarkModeCommentDialogView.this.mAdapter.getItemAt(index);
                } catch (Throwable e) {
                    EventCollector.getInstance().onItemClick(parent, itemView, position, id);
                    return;
                }
                // The clicked group is stored in mClickedComments before the helper is told about
                // it.
                KkDarkModeCommentDialogView.this.mCommentListHelper.onCommentClick(index, KkDarkModeCommentDialogView.this.mClickedComments, itemView);
                EventCollector.getInstance().onItemClick(parent, itemView, position, id);
            }
        });
        this.mDataListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10830, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10830, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, parent, itemView, Integer.valueOf(position),
                            Long.valueOf(id));
                }
                EventCollector.getInstance().onItemLongClickBefore(parent, itemView, position, id);
                int index = position - KkDarkModeCommentDialogView.this.mDataListView.getHeaderViewsCount();
                // Same index mapping as the click listener, but the long click is consumed (true)
                // even when no row matches.
                try {
                    KkDarkModeCommentDialogView.this.mClickedComments = KkDarkModeCommentDialogView.this.mAdapter.getItemAt(index);
                } catch (Throwable e) {
                    EventCollector.getInstance().onItemLongClick(parent, itemView, position, id);
                    return true;
                }
                KkDarkModeCommentDialogView.this.mCommentListHelper.onCommentLongClick(index, KkDarkModeCommentDialogView.this.mClickedComments, itemView);
                EventCollector.getInstance().onItemLongClick(parent, itemView, position, id);
                return true;
            }
        });
        // Theme background uses the attribute from getListBackGroundColor.
        SkinHelper.setListViewBackground(this.mDataListView, getListBackGroundColor());
        setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10831, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KkDarkModeCommentDialogView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10831, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Retry shows the loading state (3) and then always reloads from the first page
                // (empty cursor).
                KkDarkModeCommentDialogView.this.showState(3);
                KkDarkModeCommentDialogView.this.sendRequest(KkDarkModeCommentDialogView.this.mArticleId,
                        KkDarkModeCommentDialogView.this.mCommentId, KkDarkModeCommentDialogView.this.mReplyId, "");
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void upComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        CommentActionHelper commentActionHelper = this.mCommentListHelper;
        if (commentActionHelper == null) {
            return;
        }
        commentActionHelper.sendThumb(true);
    }

    @Override
    public void getQQNewsCommentThird(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str, str2);
        }
    }

    /**
     * Merges one loaded comment group into firstPageComments, replacing any earlier group whose
     * last comment has the same request id. Example: groups ending with request ids r1, r2 and an
     * incoming group ending with r2 leave r1 followed by the new group at the end.
     */
    private void dealWithVirtualComment(Comment[] commentArr) {
        Comment comment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, commentArr);
            return;
        }
        // Groups are keyed by their last comment; an empty array or a null last comment is not
        // merged.
        if (commentArr == null || commentArr.length == 0 || (comment = commentArr[commentArr.length - 1]) == null) {
            return;
        }
        String requestId = comment.getRequestId();
        if (!CollectionUtils.isEmpty(this.firstPageComments.getNewList())) {
            // Walks backwards so removing an entry does not shift the indices still to be visited,
            // and every match is removed, not just the first.
            for (int size = this.firstPageComments.getNewList().size() - 1; size >= 0; size--) {
                Comment[] commentArr2 = this.firstPageComments.getNewList().get(size);
                if (commentArr2 != null && commentArr2.length > 0) {
                    Comment comment2 = commentArr2[commentArr2.length - 1];
                    if (comment2 != null && comment2.getRequestId().equals(requestId)) {
                        this.firstPageComments.getNewList().remove(size);
                    }
                }
            }
        }
        // The group is appended through a one-element list because appendToNewList takes a list of
        // groups.
        ArrayList arrayList = new ArrayList();
        arrayList.add(commentArr);
        this.firstPageComments.appendToNewList(arrayList);
    }

    /**
     * Called only after onCommentChanged checked that firstPageComments exists; records the reply
     * id in the deleted list and then rebuilds the rows shown by the adapter.
     */
    private void deleteComment(Comment comment) {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, comment);
            return;
        }
        if (comment != null) {
            str = comment.getReplyId();
        } else {
            str = "";
        }
        // A null comment or one without a reply id adds nothing to the deleted list, but the list
        // is still rebuilt and redrawn.
        if (!TextUtils.isEmpty(str)) {
            this.firstPageComments.addToDeletedList(str);
        }
        List<Comment[]> buildUpListWithNewsOnly = this.firstPageComments.buildUpListWithNewsOnly();
        this.mDataList = buildUpListWithNewsOnly;
        this.firstPageComments.setNewList(buildUpListWithNewsOnly);
        this.mAdapter.replaceItems(this.mDataList);
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the group whose last comment has reply id str, searching from the end, marks it as
     * thumbed down with count str2 and the current user's cache key; returns true only when a
     * match was updated so the caller knows to redraw.
     */
    private boolean doDownComment(List<Comment[]> list, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, list, str, str2);
        }
        boolean z = false;
        if (CollectionUtils.isEmpty(list) || TextUtils.isEmpty(str)) {
            return false;
        }
        // Only the first match from the end is changed; the method returns as soon as it is found.
        for (int size = list.size() - 1; size >= 0; size--) {
            Comment[] commentArr = list.get(size);
            if (commentArr != null && commentArr.length > 0) {
                Comment comment = commentArr[commentArr.length - 1];
                if (comment != null && comment.getReplyId().equals(str)) {
                    comment.setHadDown(true);
                    comment.setPokeCount(str2);
                    comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                    return true;
                }
            }
        }
        return z;
    }

    private boolean doUpCancel(List<Comment[]> list, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this, list, str, str2);
        }
        boolean isEmpty = CollectionUtils.isEmpty(list);
        boolean z = false;
        if (isEmpty || TextUtils.isEmpty(str)) {
            return false;
        }
        for (int size = list.size() - 1; size >= 0; size--) {
            Comment[] commentArr = list.get(size);
            if (commentArr != null && commentArr.length > 0) {
                Comment comment = commentArr[commentArr.length - 1];
                if (comment != null && comment.getReplyId().equals(str)) {
                    comment.setHadUp(false);
                    comment.setAgreeCount(str2);
                    comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                    return true;
                }
            }
        }
        return z;
    }

    /**
     * Same search as doDownComment; marks the matched last comment as liked with agree count str2
     * and returns true so onUpComment redraws the adapter.
     */
    private boolean doUpComment(List<Comment[]> list, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10833, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this, list, str, str2);
        }
        boolean z = false;
        if (CollectionUtils.isEmpty(list) || TextUtils.isEmpty(str)) {
            return false;
        }
        // Searches from the end and stops at the first group whose last comment matches; an empty
        // list or reply id returns false without searching.
        for (int size = list.size() - 1; size >= 0; size--) {
            Comment[] commentArr = list.get(size);
            if (commentArr != null && commentArr.length > 0) {
                Comment comment = commentArr[commentArr.length - 1];
                if (comment != null && comment.getReplyId().equals(str)) {
                    comment.setHadUp(true);
                    comment.setAgreeCount(str2);
                    comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                    return true;
                }
            }
        }
        return z;
    }
}

/*
 * Drives the state shown at the bottom of a comment list by editing the adapter and recycler view
 * it is given, which stay shared with the caller. updateState passes the requested state through
 * resolveState, stores the result in currentState, then dispatches. State 0 only turns the list
 * footer on. States 1, 2 and 3 replace the comment items with a single placeholder row from
 * buildPlaceholderList and hide the footer. hasOnlyPlaceholder treats a single item whose comment
 * group type is 201 as such a row.
 */
package com.tencent.news.module.webdetails;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.NewsDetailExtraView;

import java.util.ArrayList;
import java.util.List;

public class BottomCommentListStateHelper {
    // 评论区占位的状态转换

    public CommentListAdapter adapter;
    public PullRefreshRecyclerView recyclerView;
    /**
     * Starts at -1 until updateState first runs, and always holds the resolved state rather than
     * the requested one.
     */
    public int currentState;

    public BottomCommentListStateHelper(CommentListAdapter a, PullRefreshRecyclerView r, NewsDetailExtraView extraView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, a, r, extraView);
            return;
        }
        currentState = -1;
        adapter = a;
        recyclerView = r;
    }

    /**
     * Empties all adapter data instead of showing a placeholder; currentState is not changed, so
     * it may no longer describe what is on screen.
     */
    public void forbidHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clearList();
        LogFacade.warnMessage("BottomCommentListStateHelper","forbid comment hide bottom comment list");
    }

    public final int resolveState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, state);
        }
        // Asking for the list (0) when there are no rows, or only a placeholder row, is turned
        // into empty (1); every other state passes through. E.g. resolveState(0) with one
        // placeholder item returns 1, and resolveState(2) returns 2.
        return state == 0 && (isEmpty() || hasOnlyPlaceholder())
                ? 1 : state;
    }

    /**
     * Removes all adapter data, unlike the show methods, which clear only comment items before
     * prepending a placeholder.
     */
    public final void clearList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        adapter.removeAllData(true);
        recyclerView.setFootVisibility(false);
    }

    public final boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return adapter.getDataCount() == 0;
    }

    public final boolean hasOnlyPlaceholder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Requires exactly one non-null item; zero items or two or more give false.
        if (adapter.getDataCount() != 1 || adapter.getItem(0) == null) {
            return false;
        }
        // Item 0 must be a ListItemHolder, or the cast throws ClassCastException.
        CommentGroup commentItem = adapter.toCommentItem((ListItemHolder) adapter.getItem(0));
        return commentItem != null && commentItem.getType() == 201;
    }

    public final void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Clearing first makes the placeholder the only comment row; the footer stays hidden until
        // showList turns it back on.
        adapter.clearCommentItems();
        adapter.prependComments(buildPlaceholderList(1));
        recyclerView.setFootVisibility(false);
    }

    public final void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        adapter.clearCommentItems();
        adapter.prependComments(buildPlaceholderList(2));
        recyclerView.setFootVisibility(false);
    }

    public final void showList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Only re-enables the footer and leaves adapter items untouched, so a placeholder row from
        // an earlier state stays unless the caller has replaced the data.
        recyclerView.setFootVisibility(true);
    }

    public final void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        adapter.clearCommentItems();
        adapter.prependComments(buildPlaceholderList(3));
        recyclerView.setFootVisibility(false);
    }

    public void updateState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, state);
            return;
        }
        currentState = resolveState(state);
        // Values outside 0 to 3 are still stored in currentState but change nothing on screen.
        switch (currentState) {
            case 0:
                showList();
                break;
            case 1:
                showEmpty();
                break;
            case 2:
                showError();
                break;
            case 3:
                showLoading();
                break;
            default:
                break;
        }
    }

    public final List<Comment[]> buildPlaceholderList(int statePlaceHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8153, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this, statePlaceHolder);
        }
        // Builds one row of two Comment objects. Only the first gets the placeholder ID, the reply
        // ID and the state; the second stays default. E.g. buildPlaceholderList(2) gives one row
        // whose first comment has mStatePlaceHolder 2.
        Comment[] comments = new Comment[]{new Comment(), new Comment()};
        comments[0].setCommentID("comment_state_placeholder");
        comments[0].setReplyId("cantbeup");
        comments[0].mStatePlaceHolder = statePlaceHolder;
        List<Comment[]> list = new ArrayList<>();
        list.add(comments);
        return list;
    }
}

/*
 * Comment list adapter for the bottom comment list. Each refresh runs the parent's refresh and
 * then asks CommentGuideHelper to insert a comment header, keyed by a string built from the
 * hosting context.
 */
package com.tencent.news.module.comment.adapter;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentlist.activity.CommentGuideHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class BottomCommentListAdapter extends CommentListAdapter {


    public BottomCommentListAdapter(Context context, PullRefreshRecyclerView mListView) {
        super(context, mListView);
        // The parent constructor has already run; a registered redirector is called in addition,
        // and nothing follows it here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8151, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, mListView);
        }
    }

    @Override
    public void refreshView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8151, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.refreshView();
        // Runs after the parent's refresh, passing the inherited commentItems, currentItem and
        // guide along with this adapter's cache key.
        CommentGuideHelper.insertCommentHeader(getListCacheKey(),commentItems,currentItem, guide);
    }

    @Override
    public String getListCacheKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8151, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Context hash code plus a fixed suffix, e.g. "12345bottom_comment_list_adapter". A null
        // context gives "0bottom_comment_list_adapter", and adapters on the same context share a
        // key.
        return (getRealContext() == null?0:getRealContext().hashCode()) + "bottom_comment_list_adapter";
    }
}

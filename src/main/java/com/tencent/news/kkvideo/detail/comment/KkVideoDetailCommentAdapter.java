/*
 * Comment list adapter for the video detail page that runs the base preprocessing and then removes
 * the first row when it is a special placeholder entry and the list view does not use the new
 * style. The style is read from the adapter's list view. Only a
 * KkVideoDetailDarkModeCommentListView can report new style, so any other view, or no view, counts
 * as old style.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * Drops the placeholder first-floor comment unless the list uses the new style.
 */
public class KkVideoDetailCommentAdapter extends CommentListAdapter {

    public KkVideoDetailCommentAdapter(Context context, PullRefreshRecyclerView pullRefreshRecyclerView) {
        super(context, pullRefreshRecyclerView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18286, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, pullRefreshRecyclerView);
        } else {
            context.getResources().getColor(AttrRes2.attrGroup1Sub5);
        }
    }

    @Override
    public void preprocessData(List<Comment[]> data, int firstFloorCommentPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18286, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, data, Integer.valueOf(firstFloorCommentPosition));
            return;
        }
        super.preprocessData(data, firstFloorCommentPosition);
        // commentListViewOf is called up to three times; a null result fails the instanceof check
        // and leaves isNewStyle false.
        boolean isNewStyle = commentListViewOf(this) != null && commentListViewOf(this) instanceof KkVideoDetailDarkModeCommentListView
                ? ((KkVideoDetailDarkModeCommentListView) commentListViewOf(this)).getIsNewStyle() : false;
        // Empty data skips the check. Only index 0 is examined, so at most one row is removed per
        // call. The row is removed when CommentHelper reports special type 2 and its first
        // comment's uin is the literal "new".
        if (!CollectionUtils.isEmpty(data) && !isNewStyle) {
            Comment[] comments0 = data.get(0);
            if (CommentHelper.getSpecialCommentType(comments0) == 2
                    && "new".equals(comments0[0].getUin())) {
                data.remove(0);
            }
        }
    }
}

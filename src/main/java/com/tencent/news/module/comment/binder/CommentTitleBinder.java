/*
 * Binds the title row of a comment group. findViews locates the title TextView, and bindData
 * passes the group to bindTitle, which shows the first comment's title or hides the row.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 评论标题Binder
 */
public class CommentTitleBinder extends BaseCommentBinder {
    /**
     * Set by findViews; bindTitle writes to it only through ViewUtils helpers.
     */
    public TextView titleView;

    public CommentTitleBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18403, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18403, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return CommentListStrings.titleLayout;
    }

    @Override
    public void bindData(CommentGroup data, int viewType, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18403, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, data, Integer.valueOf(viewType), type});
            return;
        }
        super.bindData(data, viewType, type);
        bindTitle(data, viewType);
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18403, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The generic findViewById takes TextView from the field type, so no cast is needed.
        titleView = view.findViewById(CommentListIds.titleViewId);
    }

    public void bindTitle(CommentGroup group, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18403, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, group, position);
            return;
        }
        // A null group returns before touching the view, so its text and visibility stay as the
        // previous bind left them.
        if (group == null) {
            return;
        }
        Comment[] comments = group.getComments();
        // No comments, an empty array or a null first element hide the title instead of leaving
        // stale text visible.
        if (comments == null || comments.length < 1 || comments[0] == null) {
            ViewUtils.setVisibilityValue(titleView, View.GONE);
            return;
        }

        // Only the first comment's title is used. For example, an empty title hides the row, while
        // a title such as "Hot" is set as the text and made visible.
        if (!StringUtil.isEmpty(comments[0].getTitle())) {
            ViewUtils.setTextValue(titleView, comments[0].getTitle());
            ViewUtils.setVisibilityValue(titleView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(titleView, View.GONE);
        }
    }
}

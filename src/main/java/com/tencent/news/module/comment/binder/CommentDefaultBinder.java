/*
 * Builds a comment list item from a CommentViewHolder followed by a CommentFooterBinder and
 * returns the default layout. It differs from the alternate binder only in its second child and
 * the layout it returns.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的评论Binder
 */
public class CommentDefaultBinder extends CommentBinderGroup {
    public CommentDefaultBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18406, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
            return;
        }

        // Reached only when no redirector was returned. The footer child binds name, time, counts,
        // dividers and the thumb-down view for the same viewType and position.
        List<BaseCommentBinder> binders = new ArrayList<>();
        binders.add(new CommentViewHolder(this.context, viewType, position));
        binders.add(new CommentFooterBinder(context, viewType, position));
        setBinders(binders);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18406, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.defaultLayout;
    }
}

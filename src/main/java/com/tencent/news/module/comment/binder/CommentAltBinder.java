/*
 * Builds a comment list item from two child binders, a CommentViewHolder followed by a
 * CommentItemHolder, and returns the alternate layout for it.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 有点区分的评论Binder
 */
public class CommentAltBinder extends CommentBinderGroup {
    public CommentAltBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        // Each method first asks PatchRedirectCenter for a redirector under 18407 and its own
        // index. When one exists the call goes to it and the body is skipped, so no child binders
        // are set up here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18407, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
            return;
        }

        List<BaseCommentBinder> binders = new ArrayList<>();
        binders.add(new CommentViewHolder(this.context, viewType, position));
        binders.add(new CommentItemHolder(context, viewType, position));
        setBinders(binders);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18407, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.altLayout;
    }
}

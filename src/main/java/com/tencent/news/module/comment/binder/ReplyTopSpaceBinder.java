/*
 * Binds the spacer item at the top of an expanded reply list. findViews stores one
 * ReplyTopSpaceView, and bindData runs the base binding and then re-themes that view with the
 * current owner. Each method can be taken over by a hotfix redirector under class key 18414, with
 * the same per-method short indexes as the other binders.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.view.ReplyTopSpaceView;

/**
 * 展开回复详情第一个item
 */
public class ReplyTopSpaceBinder extends BaseCommentBinder {
    public ReplyTopSpaceView topSpaceView;

    public ReplyTopSpaceBinder(Context context, int type, int id) {
        super(context, type, id);
        // Hotfix hook: a patch may take over any method of this class
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 1);
        if (redirector != null) {
            // Only the constructor keeps running after a redirect; the super call has already
            // happened.
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(type), Integer.valueOf(id)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return CommentListStrings.replyTopSpaceLayout;
    }

    @Override
    public void bindData(CommentGroup commentGroup, int position, String owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, commentGroup, Integer.valueOf(position), owner});
            return;
        }
        // The base bind runs before applyTheme, so the owner field that applyTheme passes on is
        // read after base binding.
        super.bindData(commentGroup, position, owner);
        applyTheme();
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        findViews(view);
    }

    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Stays null until findViews(View) has run or when the layout has no such ID, and in that
        // case binding does nothing more.
        if (topSpaceView != null) {
            // The handler is set before applyTheme so the theme pass sees the owner of the current
            // bind.
            topSpaceView.setOperatorHandler(owner);
            topSpaceView.applyTheme();
        }
    }

    public final void findViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18414, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        // Looks up only the spacer view; unlike the image binder, the root view's visibility is
        // left unchanged here.
        topSpaceView =  view.findViewById(CommentListIds.replyTopSpaceView);
    }
}

/*
 * Shows a weibo card as a comment row. It uses its own layout and, after the base views, finds
 * four extra views for the comment click area and its animation parts. Its action bar is built
 * through ActionBarItemFactory, and refreshUserTop is turned into a call to showCommentDialog.
 * showCommentDialog passes these extra views, together with inherited views, to
 * CommentViewHelper.applyThemeColor. initViews must therefore run before refreshUserTop, or the
 * four fields are still unset. Every method except initViews first checks PatchRedirectCenter
 * under id 5702 and delegates to a returned redirector.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.module.comment.CommentViewHelper;

public class WeiboCommentItemView extends WeiboCardItem {
    /** The comment row: its click area, the like and comment animation frames and the like lottie. */
    public View commentClickView;
    public View likeAnimContainer;
    public View commentAnimContainer;
    public View lottieView;

    public WeiboCommentItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5702, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5702, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return WeiboLayoutIds.comment_item;
    }

    @Override
    public void initViews(Context context) {
        // The base views are found first, and the four lookups below search the same container.
        super.initViews(context);
        this.commentClickView = this.container.findViewById(WeiboViewIds.commentClickView);
        this.likeAnimContainer = this.container.findViewById(WeiboViewIds.likeAnimContainer);
        this.commentAnimContainer = this.container.findViewById(WeiboViewIds.commentAnimContainer);
        this.lottieView = this.container.findViewById(WeiboViewIds.commentLottieView);
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5702, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // This replaces the base refreshUserTop without calling it; the only work done is the
        // theme-colour pass in showCommentDialog.
        showCommentDialog();
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5702, (short) 4);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 4, this);
        }
        // A fresh action bar from newActionBar() is passed together with topicFrameLayout to the
        // factory, which returns the holder.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), topicFrameLayout);
    }

    public void showCommentDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5702, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Eleven views go to applyThemeColor in one call: four are this class's fields, and the
        // other seven are not declared in this class.
        CommentViewHelper.applyThemeColor(detailDividerView, titleText, abstractText, topicTitle, container, commentClickView, likeAnimContainer, commentAnimContainer, lottieView, rankContainer, forwardedWeiboContainer);
    }
}

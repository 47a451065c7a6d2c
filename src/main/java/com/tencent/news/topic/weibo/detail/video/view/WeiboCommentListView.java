package com.tencent.news.topic.weibo.detail.video.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.module.comment.CommentViewThemeHelper;
import com.tencent.news.ui.listitem.type.ActionBarHolder;
import com.tencent.news.ui.listitem.type.ActionBarHolderFactory;

/**
 * Comment list item built on the big video item with its own layout.
 */
public class WeiboCommentListView extends WeiboBigVideoListItem {
    public WeiboCommentListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        return WeiboLayoutIds.weiboCommentListView;
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            // The user top refresh only re-applies theme colors to the comment-related views.
            refreshComments();
        }
    }

    @Override
    public ActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 4);
        if (redirector != null) {
            return (ActionBarHolder) redirector.redirect((short) 4, (Object) this);
        }
        return ActionBarHolderFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    public void refreshComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
        } else {
            // Covers the bottom bar, divider, comment and like controls, animations, rank area and
            // forward stub.
            CommentViewThemeHelper.applyThemeColors(this.bottomContainer, this.contentDivider, this.commentClickView, this.likeAnimContainer, this.commentAnimContainer, this.lottieView, this.rankContainer, this.forwardStub);
        }
    }
}

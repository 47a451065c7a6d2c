package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentViewHelper;

/**
 * Vote detail variant of the video item that shows the comment list in place of the user header.
 */
public class WeiboVoteDetailItem extends WeiboVideoItem {
    public WeiboVoteDetailItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return WeiboLayoutIds.voteDetailLayout;
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Replaces the parent's user-top refresh with comment binding.
        showCommentList();
    }

    public void showCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        CommentViewHelper.bindCommentViews(this.commentContainer, this.commentTextView, this.commentIconView, this.commentCountView, this.commentBarView, this.commentDividerView, this.commentLottieContainer, this.commentClickArea, this.commentFlag, this.commentSpacer, this.item);
    }

    public static boolean hasVoteImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // True only for a non-null item that has vote info and the detail-weibo flag.
        return (item == null || item.getVoteInfoObject() == null || !item.isClientIsDetialWeibo()) ? false : true;
    }
}

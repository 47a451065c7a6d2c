/*
 * A Weibo video row for vote details that adds a comment block. initViews(Context) extends the
 * parent's view lookup with the nine comment views. refreshUserTop is overridden to bind those
 * views, the parent's detailDividerView and the current item through CommentViewHelper.
 * hasVoteImage reports whether an item carries vote information and is marked as a detail Weibo.
 * All methods except initViews first ask PatchRedirectCenter for a redirector under id 5683.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentViewHelper;

public class WeiboVoteDetailItem extends WeiboVideoItem {
    /** The comment block: its container, bar, icon, text, count, lottie frame, click area, flag and spacer. */
    public View commentContainer;
    public View commentBarView;
    public View commentIconView;
    public TextView commentTextView;
    public TextView commentCountView;
    public View commentLottieContainer;
    public View commentClickArea;
    public View commentFlag;
    public View commentSpacer;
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
    public void initViews(Context context) {
        // initViews has no redirector check, so it always runs the parent lookup first and then
        // fills the comment fields.
        super.initViews(context);
        this.commentContainer = this.container.findViewById(WeiboViewIds.voteComment);
        this.commentBarView = this.container.findViewById(WeiboViewIds.voteCommentBar);
        this.commentIconView = this.container.findViewById(WeiboViewIds.voteCommentIcon);
        this.commentTextView = this.container.findViewById(WeiboViewIds.voteCommentText);
        this.commentCountView = this.container.findViewById(WeiboViewIds.voteCommentCount);
        this.commentLottieContainer = this.container.findViewById(WeiboViewIds.voteCommentLottie);
        this.commentClickArea = this.container.findViewById(WeiboViewIds.voteCommentClick);
        this.commentFlag = this.container.findViewById(WeiboViewIds.voteCommentFlag);
        this.commentSpacer = this.container.findViewById(WeiboViewIds.voteCommentSpacer);
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Replaces the parent's refreshUserTop completely, because super is not called.
        showCommentList();
    }

    public void showCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Relies on initViews having filled the comment fields; until then they are null.
        CommentViewHelper.bindCommentViews(this.commentContainer, this.commentTextView, this.commentIconView, this.commentCountView, this.commentBarView, this.detailDividerView, this.commentLottieContainer, this.commentClickArea, this.commentFlag, this.commentSpacer, this.item);
    }

    public static boolean hasVoteImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5683, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // True only when the item is non-null, has a vote info object and is flagged as a detail
        // Weibo. For example, a detail Weibo without vote info gives false.
        return (item == null || item.getVoteInfoObject() == null || !item.isClientIsDetialWeibo()) ? false : true;
    }
}

/*
 * Variant of WeiboVideoItemView whose refreshUserTop only recolors the bottom view and the detail
 * divider through CommentViewHelper.applyThemeColor. It keeps the parent's layout.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.module.comment.CommentViewHelper;

public class WeiboCommentVideoView extends WeiboVideoItemView {
    public WeiboCommentVideoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5495, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            // Replaces the base behaviour entirely; the super method is not called.
            refreshComments();
        }
    }

    public void refreshComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5495, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
        } else {
            // bottomView is assigned in WeiboVideoItemView.initViews from itemBottom, so it is
            // null before that runs or when the layout lacks the view.
            CommentViewHelper.applyThemeColor(this.bottomView, this.detailDividerView);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5495, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) this)).intValue();
        }
        // Same layout id as WeiboVideoItemView, so only the redirector index differs from the
        // inherited method.
        return WeiboLayoutIds.weiboVideoItemView;
    }
}

/*
 * Weibo list item built on WeiboBigVideoListItem with its own layout. It looks up extra
 * comment-row views and a rank label, and turns refreshUserTop into recoloring those views through
 * CommentViewHelper.applyThemeColor. initViews must run before setItemData and refreshComments,
 * because both read fields that only initViews assigns. initViews and setItemData call their base
 * versions directly, without a redirector check.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.ui.listitem.type.ActionBarItemFactory;
import com.tencent.news.ui.listitem.type.WeiboActionBarHolder;
import com.tencent.news.utils.view.ViewUtils;

public class WeiboCommentListView extends WeiboBigVideoListItem {
    /** The comment row (click area, like and comment animation frames, like lottie) and the rank badge. */
    public View commentClickView;
    public View likeAnimContainer;
    public View commentAnimContainer;
    public View lottieView;
    public TextView rankContainer;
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
    public void initViews(Context context) {
        // The base views are initialized first, and the lookups below read from container. An id
        // missing from the layout leaves its field null.
        super.initViews(context);
        this.commentClickView = this.container.findViewById(WeiboViewIds.commentClickView);
        this.likeAnimContainer = this.container.findViewById(WeiboViewIds.likeAnimContainer);
        this.commentAnimContainer = this.container.findViewById(WeiboViewIds.commentAnimContainer);
        this.lottieView = this.container.findViewById(WeiboViewIds.commentLottieView);
        this.rankContainer = this.container.findViewById(WeiboViewIds.rankContainer);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);
        // The rank tip of a ranked item, as WeiboCardItem's badge.
        ViewUtils.setTextOrGone(this.rankContainer, item.getRanking() > 0 ? item.getRank_tip() : null);
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            // The base refreshUserTop is not called: this view only recolors its comment views.
            refreshComments();
        }
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 4);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 4, (Object) this);
        }
        // The action bar is built from newActionBar and placed in topicFrameLayout, the same way
        // WeiboVideoItemView does it.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    public void refreshComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5506, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
        } else {
            // Recolors base-class views (the bottom bar, divider and forwarded container) together
            // with the five views found in initViews. The latter are still null if this runs
            // before initViews.
            CommentViewHelper.applyThemeColor(this.bottomBarView, this.detailDividerView, this.commentClickView, this.likeAnimContainer, this.commentAnimContainer, this.lottieView, this.rankContainer, this.forwardedWeiboContainer);
        }
    }
}

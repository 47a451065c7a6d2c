/*
 * Shows a single comment inside a news-detail list. The constructor finds a SimpleCommentView in
 * the container, and getLayoutId names the layout that must hold it. After the base class binds,
 * setItemData passes the NewsDetailItem's extra-comment data to that view. Each method first
 * checks PatchRedirectCenter under id 6116 and, if a redirector is returned, runs it instead of
 * its own body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.NewsLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.ui.view.detail.SimpleCommentView;

public class NewsDetailCommentView extends AbsListViewItem {

    public SimpleCommentView commentView;

    public NewsDetailCommentView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6116, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The lookup searches container for simple_comment_view, so the layout returned by
        // getLayoutId must contain that view.
        this.commentView = (SimpleCommentView) container.findViewById(CommonResIds.simple_comment_view);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6116, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channelId, position);

        if (item != null && item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;

            // For items that are not a NewsDetailItem, commentView is not updated and keeps its
            // previous data. The item itself is passed along with mNewsExtraComment.
            commentView.setData(detailItem.mNewsExtraComment, item);
        }
    }


    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6116, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsLayoutIds.news_detail_comment_item;
    }
}

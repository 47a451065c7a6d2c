/*
 * List item built on AbsListViewItem that shows an extra title line for news detail items. The
 * constructor looks up extraTitleView in container after super(context) has run. That means
 * container must already hold the news_detail_title_list_item layout that getLayoutId supplies.
 * setItemData lets the superclass bind first, then sets the extra title only for NewsDetailItem
 * instances. For any other item type the text keeps whatever value it had from an earlier bind.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResIds;

public class NewsDetailTitleListItemView extends AbsListViewItem {
    public TextView extraTitleView;

    public NewsDetailTitleListItemView(Context context) {
        super(context);
        // When PatchRedirectCenter returns a redirector for class id 6119 and this method index,
        // the call goes to it and the body is skipped. On the constructor's redirected path
        // initTitleView is not called, so extraTitleView stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6119, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initTitleView();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6119, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsLayoutIds.news_detail_title_list_item;
    }

    public final void initTitleView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6119, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.extraTitleView = (TextView) this.container.findViewById(ResIds.extra_title_view);
    }

    @Override
    public void setItemData(Item item, String channelSrc, int listPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6119, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channelSrc, Integer.valueOf(listPosition)});
            return;
        }
        super.setItemData(item, channelSrc, listPosition);
        // instanceof is already false for null, so only NewsDetailItem instances reach the cast.
        // Their mNewsExtraTitle is shown as given.
        if (item != null && (item instanceof NewsDetailItem)) {
            this.extraTitleView.setText(((NewsDetailItem) item).mNewsExtraTitle);
        }
    }
}

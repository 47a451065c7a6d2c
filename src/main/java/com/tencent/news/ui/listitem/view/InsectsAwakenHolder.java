/*
 * Binds a headline list item to an InsectsAwakenView row and sets the row's bottom margin based on
 * the item that follows it in the list. onBindContent casts the holder data to
 * NewsHeadlineListItem and hands it to bindItem. bindItem skips items with no Item, adjusts the
 * margin through updateIconType, then passes the Item and the data key to the view. Every method
 * first asks PatchRedirectCenter for a redirector under id 27515; when one is returned, the call
 * is forwarded to it and the method's own body is skipped.
 */
package com.tencent.news.ui.listitem.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.NewsHeadlineListItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.ViewUtils;

public class InsectsAwakenHolder extends BaseViewHolder {
    public InsectsAwakenHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27515, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // The cast requires the holder to be built around an InsectsAwakenView, because any other
        // view throws ClassCastException here.
        this.awakenView = (InsectsAwakenView) itemView;
    }

    @Override
    public void onBindContent(ListItemHolder newData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27515, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newData);
            return;
        }
        // Only NewsHeadlineListItem data is accepted, and other holder types fail this cast.
        bindItem((NewsHeadlineListItem) newData);
    }

    public void bindItem(NewsHeadlineListItem listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27515, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItem);
            return;
        }
        Item item = listItem.getItem();
        if (item == null) {
            return;

        }
        // 文章列表底部margin
        updateIconType(listItem);
        // The margin is set before the view binds, and both steps are skipped for an item without
        // an Item.
        awakenView.bindData(item, getDataKey());
    }

    public final void updateIconType(NewsHeadlineListItem listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27515, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listItem);
            return;
        }
        // Without a holder factory the next item cannot be looked up, so the margin keeps whatever
        // value it already had.
        BaseRecyclerAdapter.OperatorCallback operatorCallback = listItem.getHolderFactory();
        if (operatorCallback == null) {
            return;
        }
        ListItemHolder nextItem = operatorCallback.getNextItem(listItem);
        //底部增加间距
        if (nextItem instanceof NewsListItem) {
            NewsListItem newsListItem = (NewsListItem) nextItem;
            // Only a following NewsListItem whose Item is a NewsDetailItem gets the detail margin.
            // A null next item, a non-news holder or a plain Item all fall through to the default
            // margin.
            if (newsListItem.getItem() instanceof NewsDetailItem) {
                ViewUtils.setBottomMarginFromDimen(awakenView, ResourceIds.detailBottomMargin);
            } else {
                ViewUtils.setBottomMarginFromDimen(awakenView, ResourceIds.defaultBottomMargin);
            }
        } else {
            ViewUtils.setBottomMarginFromDimen(awakenView, ResourceIds.defaultBottomMargin);
        }
    }

    /**
     * Assigned only in the constructor's own body, so it stays null when a redirector took the
     * constructor call.
     */
    public InsectsAwakenView awakenView;
}

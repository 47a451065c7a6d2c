/*
 * Holder for a list header row that is bound to a WeiBoTuiListItem. onBindContent casts the bound
 * holder to WeiBoTuiListItem, and bindItem passes its item to the WeiBoTuiListHeaderView returned
 * by getHeaderView. The row refuses clicks, and write-back events get only the base-class
 * handling.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiBoTuiListHeaderView;

public class WeiBoTuiViewHolder extends BaseNewsViewHolder {
    public WeiBoTuiViewHolder(WeiBoTuiListHeaderView weiBoTuiListHeaderView) {
        super(weiBoTuiListHeaderView);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, weiBoTuiListHeaderView);
        }
    }

    public final WeiBoTuiListHeaderView getHeaderView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 2);
        if (iPatchRedirector != null) {
            return (WeiBoTuiListHeaderView) iPatchRedirector.redirect((short) 2, this);
        }
        // itemView is the header view passed to the constructor, so this check normally succeeds.
        // The null return covers any other view, and bindItem then skips binding.
        View view = this.itemView;
        if (view instanceof WeiBoTuiListHeaderView) {
            return (WeiBoTuiListHeaderView) view;
        }
        return null;
    }

    public void bindItem(WeiBoTuiListItem weiBoTuiListItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, weiBoTuiListItem);
            return;
        }
        Item item = weiBoTuiListItem.getItem();
        WeiBoTuiListHeaderView headerView = getHeaderView();
        if (headerView != null) {
            headerView.setData(item);
        }
    }

    @Override
    public boolean allowClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 5);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 5, this);
        }
        // Returns false so the base holder treats this row as not clickable.
        return false;
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5619, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, listItemHolder);
            return;
        }
        // The adapter must bind a WeiBoTuiListItem here; any other holder type makes this cast
        // throw a ClassCastException.
        bindItem((WeiBoTuiListItem) listItemHolder);
    }
}

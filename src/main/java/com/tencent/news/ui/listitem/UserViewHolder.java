/*
 * List row holder that shows a user's info through a CommonUserView. The constructor finds that
 * view in the row and sets its focus-button behaviour config. onBindContent casts the bound holder
 * to NewsListItem and passes the item's user info and the list item's channel to the view.
 * Write-back events with code 3 make the view refresh its focus state.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.view.CommonUserView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;

public class UserViewHolder extends BaseNewsViewHolder {
    /**
     * Assigned in the constructor from the row's view, and left unset when a redirector takes over
     * construction.
     */
    public CommonUserView userView;

    public UserViewHolder(View view) {
        super(view);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5620, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, view);
            return;
        }
        // The row must hold a CommonUserView with this id: another view type makes the cast throw,
        // and a missing view makes the next line throw on null.
        CommonUserView commonUserView = (CommonUserView) view.findViewById(ResIds.cc);
        this.userView = commonUserView;
        commonUserView.setFocusBtnConfigBehavior(new AltBehaviorConfigTen());
    }

    public void bindData(NewsListItem channelTimelineListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5620, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, channelTimelineListener);
            return;
        }
        // getItem() must return a non-null item, because getUserInfo is called on it without a
        // check.
        BaseItem item = channelTimelineListener.getItem();
        // Takes the user info from the item and the channel from the list item itself.
        this.userView.setData(item.getUserInfo(), channelTimelineListener.getChannel());
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5620, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        // Only write-back code 3 refreshes the focus state; every other code gets just the base
        // handling, which runs first through super.
        if (listWriteBackEvent.getCode() == 3) {
            this.userView.refreshFocusState();
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5620, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, listItemHolder);
            return;
        }
        // The adapter must pass a NewsListItem here, or the cast throws.
        bindData((NewsListItem) listItemHolder);
    }
}

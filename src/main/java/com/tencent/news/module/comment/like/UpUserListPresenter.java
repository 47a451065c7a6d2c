/*
 * Starts a first load by showing the loading state and refreshing the loader, then turns each
 * loader callback into view calls. Incoming GuestInfo lists become GuestListItem lists, with null
 * entries dropped. Errors show as a full error view on the first page and as a manual message on
 * later pages. loadMore does nothing until a page has reported more data.
 */
package com.tencent.news.module.comment.like;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the loader to the view and keeps hasMore from the latest page response.
 */
public class UpUserListPresenter implements UpUserListLoader.UpUserListCallback {
    /**
     * Set by setAdapterData and addAdapterData, so loadMore stops asking once a page reports no
     * more.
     */
    public boolean hasMore;
    public UpUserListLoader loader;
    public UpUserListView view;

    public UpUserListPresenter(Comment comment, UpUserListView upUserListView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comment, upUserListView);
            return;
        }
        this.view = upUserListView;
        // The loader keeps this presenter as its callback, so its responses come back through the
        // methods below.
        this.loader = new UpUserListLoader(this, comment);
    }

    public void requestFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.view.showLoading();
        this.loader.refresh();
    }

    public void loadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // hasMore starts false, so loadMore before any page has loaded sends nothing.
        if (this.hasMore) {
            this.loader.loadMore();
        }
    }

    public static List<GuestListItem> toGuestItems(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, list);
        }
        // Null or empty input yields null rather than an empty list; setAdapterData passes that
        // null on to the view.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<GuestListItem> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GuestInfo guestInfo = list.get(i);
            // Null entries are skipped, so the result can be shorter than the input; a list of
            // only nulls gives an empty list.
            if (guestInfo != null) {
                arrayList.add(new GuestListItem(guestInfo));
            }
        }
        return arrayList;
    }

    @Override // com.tencent.news.module.comment.like.UpUserListLoader.UpUserListCallback
    public void showError(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
            return;
        }
        // The loader passes true when no cursor is stored, meaning the first page failed.
        if (z) {
            this.view.showError();
        } else {
            this.view.showManualMessage();
        }
    }

    @Override // com.tencent.news.module.comment.like.UpUserListLoader.UpUserListCallback
    public void setAdapterData(List<GuestInfo> list, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, list, Boolean.valueOf(z)});
            return;
        }
        this.hasMore = z;
        List<GuestListItem> guestItems = toGuestItems(list);
        // The view receives null when the page was empty, together with the flag.
        this.view.setAdapterData(guestItems, z);
    }

    @Override // com.tencent.news.module.comment.like.UpUserListLoader.UpUserListCallback
    public void addAdapterData(List<GuestInfo> list, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18524, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, list, Boolean.valueOf(z)});
            return;
        }
        this.hasMore = z;
        // An empty appended page only switches the footer to no-more; the adapter data is left as
        // is.
        if (CollectionUtils.isEmpty(list)) {
            this.view.setFooterNoMore();
            return;
        }
        List<GuestListItem> guestItems = toGuestItems(list);
        this.view.addAdapterData(guestItems);
        // Example: a page with two users and z true appends two items and shows the have-more
        // footer, and loadMore will then request again.
        if (z) {
            this.view.setFooterHaveMore();
        } else {
            this.view.setFooterNoMore();
        }
    }
}

/*
 * Connects CpWeiBoModel to a CpWeiBoView. It owns the model and turns network outcomes into view
 * states. loadData starts a first-page load after checking the author id and connectivity, and
 * loadMore passes paging on to the model. Results return through onSuccess and onError, which
 * choose the screen state for a first page and the footer state for later pages.
 */
package com.tencent.news.ui.cp.weibo;

import android.text.TextUtils;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class CpWeiBoPresenter implements CpWeiBoModel.WeiBoCallback {
    public CpWeiBoModel model;
    public CpWeiBoView view;
    public GuestInfo guestInfo;
    public String channelId;

    public CpWeiBoPresenter(CpWeiBoView view, GuestInfo guestInfo, String channelId) {
        this.view = view;
        this.guestInfo = guestInfo;
        this.channelId = channelId;
        model = new CpWeiBoModel(this, guestInfo, this.channelId);
    }

    @Override
    public void onSuccess(HttpTagDispatch.HttpTag httpTag, List<Item> items, boolean hasMore) {
        if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST.equals(httpTag)) {
            // An empty first page shows the empty state instead of an empty list, and no footer is
            // set.
            if (items == null || items.size() == 0) {
                view.showEmpty();
            } else {
                view.setAdapterData(items);
                view.showList();
                if (hasMore) {
                    view.setFooterHaveMore();
                } else {
                    view.setFooterNoMore();
                }
            }
        } else if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE.equals(httpTag)) {
            // An empty extra page only ends paging; the items already shown stay.
            if (items == null || items.size() == 0) {
                view.setFooterNoMore();
            } else {
                view.addAdapterData(items);
                if (hasMore) {
                    view.setFooterHaveMore();
                } else {
                    view.setFooterNoMore();
                }
            }
        }
    }

    @Override
    public void onError(HttpTagDispatch.HttpTag httpTag) {
        if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST.equals(httpTag)) {
            view.showError();
        } else if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE.equals(httpTag)) {
            // A failed extra page leaves the list visible and only changes the footer message,
            // unlike the full error screen for a first page.
            view.showManualMessage();
        }
    }

    public void loadData() {
        // Without an author id the view is left untouched, not even set to loading.
        if (TextUtils.isEmpty(guestInfo.getUserInfoId())) {
            return;
        }
        view.showLoading();
        if (!NetStatusHelper.isConnected()) {
            // Offline, the loading state shows for 100 ms before the error screen replaces it, and
            // no request is sent.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showError();
                }
            }, 100L);
            return;
        }
        view.requestData();
        // Connectivity is checked again, so a connection lost after the first check sends no
        // request and leaves the view loading.
        if (NetStatusHelper.isConnected()) {
            model.requestFirstPage();
        }
    }

    public void loadMore() {
        model.requestMorePage();
    }
}

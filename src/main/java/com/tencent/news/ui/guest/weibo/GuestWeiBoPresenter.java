/*
 * Connects a GuestListView to a GuestWeiBoDataLoader: load shows loading and requests the first
 * page, loadMore asks for the next one, and the loader's callbacks become view changes. First-page
 * results replace the list or switch to the empty or error view. More-page results append items
 * and set the footer, and a more-page failure calls showManualMessage instead of showError.
 */
package com.tencent.news.ui.guest.weibo;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

/**
 * 主页 微博 Presenter
 */
public class GuestWeiBoPresenter implements GuestWeiBoDataLoader.LoadCallback {

    private GuestListView view;
    private GuestInfo guestInfo;
    private String channelId;

    private GuestWeiBoDataLoader dataLoader;

    public GuestWeiBoPresenter(GuestListView view, GuestInfo guestInfo, String channelId) {
        this.view = view;
        this.guestInfo = guestInfo;
        this.channelId = channelId;
        dataLoader = new GuestWeiBoDataLoader(this, guestInfo, channelId);
    }

    public void load() {
        view.showLoading();
        if (!NetStatusHelper.isConnected()) {
            // When offline, the error is shown after a 100 ms delay on the main thread and no
            // request is made.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showError();
                }
            }, 100L);
            return;
        }
        // The view is told a request is starting before the first-page command is sent.
        view.requestData();
        if (NetStatusHelper.isConnected()) {
            dataLoader.requestFirstPage();
        }
    }

    /**
     * All checks (guest present, ids set, more available) happen inside the loader, so calling
     * this repeatedly is harmless when there is nothing to load.
     */
    public void loadMore() {
        dataLoader.requestMorePage();
    }

    @Override
    public void onSuccess(HttpTagDispatch.HttpTag httpTag, List<Item> data, boolean hasMore) {
        if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST.equals(httpTag)) {
            // A null or empty first page switches to the empty view rather than showing an empty
            // list.
            if (data != null && data.size() != 0) {
                view.setAdapterData(data);
                view.showList();
                if (hasMore) {
                    view.setFooterHaveMore();
                } else {
                    view.setFooterNoMore();
                }
            } else {
                view.showEmpty();
            }
        } else if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE.equals(httpTag)) {
            if (data != null && data.size() != 0) {
                view.addAdapterData(data);
                if (hasMore) {
                    view.setFooterHaveMore();
                } else {
                    view.setFooterNoMore();
                }
            } else {
                // An empty more-page sets the no-more footer even when the response still reported
                // more data.
                view.setFooterNoMore();
            }
        }
    }

    @Override
    public void onError(HttpTagDispatch.HttpTag httpTag) {
        if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST.equals(httpTag)) {
            view.showError();
        } else if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE.equals(httpTag)) {
            view.showManualMessage();
        }
    }
}

/*
 * Presenter that joins SysNotifyView and SysNotifyMsgLoader. The constructor builds the loader
 * with this presenter as its callback plus the list adapter, then registers itself with the view.
 * Refresh, load-more and load requests go to the loader, and the loader's callbacks are turned
 * into view states: empty, error, loading shown or hidden, and the has-more flag.
 */
package com.tencent.news.ui.my.msg.notifymsg;

import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgCallback;
import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgLoader;
import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgResponse;

public class SysNotifyPresenter implements ListPresenter, SysNotifyMsgCallback {

    public SysNotifyView view;
    public SysNotifyMsgLoader model;

    public SysNotifyPresenter(SysNotifyView view, MyMsgSysNotifyAdapter adapter) {
        model = createModel(this, adapter);
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Overridable factory for the loader; the constructor calls it before the view field is set.
     */
    public SysNotifyMsgLoader createModel(SysNotifyMsgCallback<SysNotifyMsgResponse> callback, MyMsgSysNotifyAdapter adapter) {
        return new SysNotifyMsgLoader(callback, adapter);
    }

    @Override
    public void refresh() {
        model.refresh();
    }

    @Override
    public void loadMore() {
        model.loadMore();
    }

    @Override
    public void loadData() {
        // The content state is shown first, then the loader is asked to read from disk.
        view.showContent();
        model.loadFromDisk();
    }

    public void applyTheme() {
        view.applyTheme();
    }

    @Override
    public void onRefreshEmpty() {
        view.showEmpty();
    }

    @Override
    public void onRefreshFailed() {
        view.showError();
    }

    @Override
    public void onLoadMoreFailed() {
        view.showLoading();
    }

    @Override
    public void onLoadCompleted() {
        view.hideLoading();
    }

    @Override
    public void onDataLoaded(Object data, boolean hasMoreData) {
        SysNotifyMsgResponse sysNotifyMsgResponse = (SysNotifyMsgResponse) data;
        handleResponse(sysNotifyMsgResponse, hasMoreData);
    }

    /**
     * Only the has-more flag reaches the view here; the response object is not used.
     */
    public void handleResponse(SysNotifyMsgResponse data, boolean hasMoreData){
        view.setHasMore(hasMoreData);
    }
}

/*
 * Connects LikeListView to LikeListModel. refresh and reloadIfOnline load the first page, and
 * loadMore loads the next one. Each entry point returns early when the view or model is missing.
 * When offline, it shows a toast instead of making a request. On a successful load, the presenter
 * pulls the item list from the detail, then either fills the view or shows an empty state, and
 * finally sets the load-more footer from hasMore.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.favorite.favor.likelist.Model.LikeListDetail;
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeDetailUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class LikeListPresenter {

    public LikeListView view;
    public LikeListModel model;

    public LikeListPresenter(LikeListView view) {
        this.view = view;
        // Subclasses can override createModel to choose a different list type; by default it uses
        // "xiaoshipin".
        model = createModel();
    }

    public void cancel() {
        if (model != null) {
            model.cancelRequest();
        }
    }

    public final boolean isLoggedIn() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    public LikeListModel createModel() {
        return new LikeListModel("xiaoshipin");
    }

    public void refresh() {
        if (view == null || model == null) {
            return;
        }
        if (!isLoggedIn()) {
            // A logged-out user gets the empty state with an empty jump scheme, and no request is
            // made.
            view.showEmptyState(false,"");
            return;
        }
        // The loading state is shown before the network check, so when offline, loading is
        // replaced by the error state.
        view.showLoading();
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.string_http_data_nonet));
            view.showError();
            return;
        }
        requestFirstPage();
    }

    public void requestFirstPage() {
        model.loadFirstPage(new LikeListModel.LoadCallback() {
            @Override
            public void onLoadSuccess(Object o) {
                onFirstPageSuccess(o);
            }

            @Override
            public void onLoadError() {
                // Any first-page failure shows the full error state, even when a list was already
                // showing.
                view.showError();
            }
        });
    }

    public void loadMore() {
        if (view == null || model == null) {
            return;
        }
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.string_http_data_nonet));
            // The flags mean the footer stays visible in its error state, so the user can try
            // again.
            view.updateLoadMore(true, true);
            return;
        }
        requestNextPage();
    }

    public void requestNextPage() {
        model.loadNextPage(new LikeListModel.LoadCallback() {
            @Override
            public void onLoadSuccess(Object o) {
                onNextPageSuccess(o);
            }

            @Override
            public void onLoadError() {
                view.updateLoadMore(true, true);
            }
        });
    }

    public void onNextPageSuccess(Object o) {
        if (o instanceof LikeListDetail) {
            LikeListDetail detail = (LikeListDetail) o;
            List<Item> list = LikeDetailUtils.getNewsList(detail);
            if (!CollectionUtils.isEmpty(list)) {
                view.addItems(list);
            }
            // More pages are reported only when hasMore is exactly 1; missing data counts as no
            // more.
            boolean hasMore = detail.data != null && 1 == detail.data.hasMore;
            view.updateLoadMore(hasMore, false);
        }
    }

    public void onFirstPageSuccess(Object o) {
        if (o instanceof LikeListDetail) {
            LikeListDetail detail = (LikeListDetail) o;
            List<Item> list = LikeDetailUtils.getNewsList(detail);
            if (!CollectionUtils.isEmpty(list)) {
                // The total count is shown only when data is present, because an empty or missing
                // list leads to the empty-state branch instead.
                view.showList();
                view.setItems(list);

                if (detail.data != null) {
                    view.showTotalCount(detail.data.totalCount);
                }
            } else {
                String emptyJumpScheme = "";
                if (detail.data != null) {
                    emptyJumpScheme = detail.data.emptyJumpScheme;
                }
                // The login state is checked again here, and the jump scheme stays "" when data is
                // null.
                view.showEmptyState(isLoggedIn(),emptyJumpScheme);
            }
            boolean hasMore = detail.data != null && 1 == detail.data.hasMore;
            view.updateLoadMore(hasMore, false);
        }
    }

    /**
     * Unlike refresh, this skips the login check and the loading state. When offline, it only
     * shows the toast and leaves the view as it is.
     */
    public void reloadIfOnline() {
        if (view == null || model == null) {
            return;
        }
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.string_http_data_nonet));
            return;
        }
        requestFirstPage();
    }
}

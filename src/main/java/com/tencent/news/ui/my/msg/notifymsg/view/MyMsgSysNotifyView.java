package com.tencent.news.ui.my.msg.notifymsg.view;

import android.app.Activity;
import android.view.View;

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.pullrefreshrecyclerview.util.PullListConstants;
import com.tencent.news.ui.my.msg.notifymsg.ListPresenter;
import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyAdapter;
import com.tencent.news.ui.my.msg.notifymsg.SysNotifyView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;

/**
 * The system notification page's list: pull to refresh, load more at the foot, and the loading,
 * empty and error states.
 */
public class MyMsgSysNotifyView implements SysNotifyView {
    private final PullRefreshRecyclerFrameLayout frameLayout;
    private final AbsPullRefreshRecyclerView listView;
    private ListPresenter presenter;

    public MyMsgSysNotifyView(Activity activity, View rootView, MyMsgSysNotifyAdapter adapter) {
        frameLayout = rootView.findViewById(com.tencent.news.R.id.sys_notify_list);
        listView = frameLayout.getPullRefreshRecyclerView();
        listView.setAdapter(adapter);
        listView.setHasFooter(true);
        listView.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.refresh();
            }
        });
        listView.setOnClickFootViewListener(clickType -> {
            if (presenter != null) {
                presenter.loadMore();
            }
            return true;
        });
        frameLayout.setRetryButtonClickedListener(v -> {
            if (presenter != null) {
                presenter.loadData();
            }
        });
    }

    @Override
    public void showLoading() {
        frameLayout.showState(PullListConstants.LOADING);
    }

    @Override
    public void hideLoading() {
        frameLayout.showState(PullListConstants.LIST);
        listView.onRefreshComplete(true);
    }

    @Override
    public void showEmpty() {
        frameLayout.showState(PullListConstants.EMPTY);
        listView.onRefreshComplete(true);
    }

    @Override
    public void showError() {
        frameLayout.showState(PullListConstants.ERROR);
        listView.onRefreshComplete(false);
    }

    @Override
    public void setPresenter(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContent() {
        frameLayout.showState(PullListConstants.LIST);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        listView.onRefreshComplete(true);
        listView.setFootViewAddMore(true, hasMore, false);
    }

    @Override
    public void applyTheme() {
        frameLayout.applyEmptyLayoutTheme();
        frameLayout.applyLoadingLayoutTheme();
    }
}

/*
 * Base fragment for a channel list page. onInitView finds the pull-refresh container, gives its
 * recycler view a vertical layout manager and the subclass's adapter, then binds the load-more
 * controller, the retry button and the footer clicks. After the view is created, updateContent
 * either replays cached categoryInfo.newslist into the adapter or shows loading and calls the
 * subclass's requestData behind a network check. Subclasses supply createAdapter,
 * createFocusController and requestData, and they fill refreshSubscription and loadSubscription,
 * which onDestroy unsubscribes. updateContent and showEmpty/showList rely on the fields set in
 * onInitView, so they need it to have run first.
 */
package com.tencent.news.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cp.model.CpCategoryInfo;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.my.focusfans.focus.controller.LoadMoreView;
import com.tencent.news.ui.my.focusfans.focus.controller.OnReceiveMoreDataListener;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

/**
 * 基础的频道页面碎片类
 * 该类为频道页面提供了统一的功能实现，包括数据请求、刷新和加载更多
 */
public abstract class AbsCategoryFragment extends AbsBaseFragment implements OnReceiveMoreDataListener {

    /** 频道信息数据 */
    @NonNull
    public CpCategoryInfo categoryInfo;

    
    /** 下拉刷新容器 */
    public PullRefreshRecyclerFrameLayout refreshLayout;
    /** 可刷新的列表视图 */
    public PullRefreshRecyclerView recyclerView;
    /** 线性布局管理器 */
    public LinearLayoutManager layoutManager;
    /** 适配器 */
    public NewsListView adapter;

    /** 加载更多控制器 */
    public LoadMoreView focusController;
    /** 刷新订阅 */
    public Subscription refreshSubscription;
    /** 加载订阅 */
    public Subscription loadSubscription;

    /**
     * Start with an empty info object so needsRefresh can read newslist before any data has been
     * received.
     */
    public AbsCategoryFragment() {
        categoryInfo = new CpCategoryInfo();
    }

    /**
     * 解析 Intent 数据
     *
     * @param intent 传入的 Intent
     */
    @Override
    public void onParseIntentData(Intent intent) {
    }

    @Override
    public int getLayoutResID() {
        // The layout must contain the view with id ResIds.pullRefreshFrameLayout, because
        // onInitView looks it up without a null check.
        return NewsListResourceIds.fragmentCategoryContent;
    }

    /**
     * 创建适配器对象
     *
     * @return 新闻列表适配器实例
     */
    @NotNull
    public abstract NewsListView createAdapter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // adapter stays null until onInitView runs, so a result that arrives before the view
        // exists only reaches super; otherwise every row is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        
        // 初始化视图组件
        refreshLayout = mRoot.findViewById(ResIds.pullRefreshFrameLayout);
        // The list comes from the refresh container rather than from a separate lookup, so both
        // fields always refer to the same view tree.
        recyclerView = (PullRefreshRecyclerView) refreshLayout.getPullRefreshRecyclerView();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        
        // 设置背景
        SkinHelper.setViewBackgroundRes(refreshLayout, AttrRes2.pageBackground);
        
        // 创建适配器
        adapter = this.createAdapter();
        recyclerView.setAdapter(adapter);
        
        // 绑定控制器
        this.bindController();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // updateContent runs after super, and it uses the adapter and refreshLayout that
        // onInitView assigned.
        super.onViewCreated(view, savedInstanceState);
        
        // 首次创建时更新内容
        this.updateContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // 当Fragment可见性变化时通知
        onVisibilityChanged(isVisibleToUser);
        
        // This can be called before the view exists, which is why recyclerView is null-checked.
        // Every change, to visible or to hidden, scrolls the list back to position 0.
        if (recyclerView != null) {
            recyclerView.setSelection(0);
        }
        
        // onVisibilityChanged has already run above, so subclasses see it before the scroll reset
        // and before onShow or onHide.
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    /**
     * 创建焦点控制器
     * 子类需要实现此方法来提供自定义的焦点控制器
     *
     * @return 焦点控制器的子类实例
     */
    @NotNull
    public abstract LoadMoreView createFocusController();

    /**
     * 显示空视图状态
     * 当数据为空时调用
     */
    public void showEmpty() {
        // 获取远程配置的图片占位符URL
        ImagePlaceholderUrl placeholderUrl = RemoteConfigHelper.getInstance()
                .getRemoteConfig()
                .getNonNullImagePlaceholderUrl();
        
        // 显示空状态布局
        refreshLayout.showEmptyState(
                NewsListLayouts.emptyStateLayout,
                NewsListResourceIdsAlt.categoryEmptyText,
                placeholderUrl.no_content_day,
                placeholderUrl.no_content_night
        );
    }

    /**
     * 显示列表内容
     * 将下拉刷新布局切换到正常列表显示状态
     */
    public void showList() {
        refreshLayout.showState(0);
    }

    /**
     * 显示加载状态
     * 将下拉刷新布局切换到加载中显示状态
     */
    public void showLoading() {
        refreshLayout.showState(3);
    }

    /**
     * 绑定控制器
     * 初始化焦点控制器（用于处理加载更多逻辑）、设置重试按钮点击事件，
     * 并绑定列表底部视图的监听器
     */
    public void bindController() {
        // 创建焦点控制器，用于管理加载更多逻辑
        focusController = createFocusController();
        // The fragment registers itself for more-data callbacks, and onDestroy clears this
        // registration again.
        focusController.setOnReceiveMoreDataListener(this);

        // 设置重试按钮点击监听器
        refreshLayout.setRetryButtonClickedListener(this::onRetryClicked);

        // 绑定列表底部视图的点击事件
        bindFootViewListener();
        
        // The log line uses a fixed tag regardless of subclass and is written every time
        // controllers are bound.
        LogFacade.warnMessage("TagCategoryFragment", "mCpCategoryInfo: " + categoryInfo.getDebugInfo());
    }

    /**
     * 判断是否需要刷新数据
     * 当没有缓存数据时需要刷新，有缓存数据时不需要
     *
     * @return true 表示需要刷新数据，false 表示不需要刷新（已有缓存数据）
     */
    public boolean needsRefresh() {
        // 如果没有缓存子项数据则需要刷新数据，反之不需要
        return CollectionUtils.isEmpty(categoryInfo.newslist);
    }

    /**
     * 在重试按钮点击时调用
     * 显示加载状态并刷新数据
     *
     * @param view 被点击的重试按钮视图
     */
    private void onRetryClicked(View view) {
        // The before and after calls bracket the reload so that click reporting surrounds the
        // loading state and the request.
        EventCollector.getInstance().onViewClickedBefore(view);
        // 显示加载状态，让用户知道正在重新加载
        showLoading();
        // 刷新数据列表
        refreshWithNetworkCheck();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * 根据网络状态刷新数据
     * 在刷新前检测网络连接，无网络时显示提示信息
     */
    public final void refreshWithNetworkCheck() {
        // 如果无网络，提示后直接返回
        if (!NetStatusHelper.isConnected()) {
            // 显示网络不可用的提示信息
            ToastHelper2.getInstance().showWithDuration(
                    getResources().getString(ResourceIdTable.networkUnavailableTip), 
                    0
            );
            // 更新列表底部视图状态
            if (recyclerView != null) {
                // recyclerView is null-checked because this method can run before onInitView; the
                // footer is updated with the three flags shown.
                recyclerView.setFootViewAddMore(false, true, true);
            }
            // requestData is skipped here, so any state the caller set, such as the loading state
            // from updateContent or a retry, is left unchanged.
            return;
        }

        // 调用子类实现的刷新请求
        requestData();
    }

    /**
     * 刷新列表数据（子类实现）
     */
    public abstract void requestData();

    /**
     * 更新内容
     * 检查频道数据是否需要更新，如果需要则重新加载，否则展示已有数据
     * 该方法在视图创建完成后调用
     */
    @VisibleForTesting
    public void updateContent() {
        // For example, an empty newslist shows loading, resets the refresh count to 0 and requests
        // data, while a cached list of five items is added to the adapter and shown directly.
        if (needsRefresh()) {
            // 数据为空时，显示加载状态
            showLoading();
            // 重置刷新计数
            categoryInfo.setRefreshCount(0);
            // 刷新数据（会检测网络，无网络时显示提示）
            refreshWithNetworkCheck();
        } else {
            // 已有缓存数据，直接显示
            // 准备适配器数据
            adapter.addListAndPrepare(categoryInfo.newslist);
            // refresh2 follows addListAndPrepare so the adapter redraws with the items it has just
            // prepared.
            adapter.refresh2();
            
            // 根据数据是否为空显示不同状态
            if (CollectionUtils.isEmpty(categoryInfo.newslist)) {
                showEmpty();
            } else {
                showList();
            }
        }
    }

    /**
     * 绑定列表底部视图的点击事件监听器
     */
    public final void bindFootViewListener() {
        // 设置列表底部视图点击监听器
        recyclerView.setOnClickFootViewListener(this::onFootViewClicked);
    }

    /**
     * 处理底部视图点击事件
     * 点击类型为 10 或 11 时，触发数据加载
     *
     * @param type 点击的视图类型
     * @return 触发加载时返回当前是否有网络，否则返回 false
     */
    private boolean onFootViewClicked(int type) {
        // Only footer types 10 and 11 trigger a reload; any other type does nothing and returns
        // false.
        if (type == 10 || type == 11) {
            refreshWithNetworkCheck();
            // Connectivity is read again after the call rather than reused. For example, when
            // offline the toast is shown and false is returned.
            return NetStatusHelper.isConnected();
        }
        return false;
    }

    /**
     * 取消刷新订阅
     */
    public void cancelRefreshSubscription() {
        // Setting the field to null after unsubscribing makes repeated calls, such as from
        // onDestroy, do nothing.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }

    @Nullable
    @Override
    public ListPage.PageCallback getPageCallback() {
        // The base class provides no page callback, and subclasses can override this to supply
        // one.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 取消订阅
        cancelRefreshSubscription();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        
        // 清理控制器
        if (focusController != null) {
            // Detaching the listener first stops the controller from calling back into this
            // destroyed fragment while something still holds a reference to the controller.
            focusController.setOnReceiveMoreDataListener(null);
            focusController = null;
        }
    }

    /**
     * 可见性变化回调，可由子类覆盖
     *
     * @param visible 是否可见
     */
    public void onVisibilityChanged(boolean visible) {
    }
}

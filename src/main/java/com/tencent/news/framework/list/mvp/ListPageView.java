/*
 * Defines the view side of a list page. It gives access to the pull-refresh recycler view and its
 * frame, sets the top, bottom and showing status, and registers refresh, scroll and retry
 * callbacks. The registration methods return ListPageView so calls can be chained, and their
 * callback types match the setters of BaseListEventHandler. ListPositionRestorer uses
 * getContentView_2 and setSelectionFromTop to save and restore the scroll position.
 */
package com.tencent.news.framework.list.mvp;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.view.PullHeader.PullHeaderHost;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action4;
import rx.functions.Func1;

/**
 * 列表页面的View
 */

public interface ListPageView extends PullHeaderHost {
  AbsPullRefreshRecyclerView getRecyclerView();

  BaseRecyclerFrameLayout getRecyclerFrameLayout();

  void setFooterVisibility(boolean visible);

  ListPageView bindAdapter(RecyclerView.Adapter adapter);

  /**
   * 本方法用于设置底部loading的状态
   *
   * @param showTip  是否展示提示信息，如：上拉加载更多， 点击重新加载，正在加载，重新加载（系统错误）等
   * @param showLoading 是否展示loading动画
   * @param error 是否展示出错态
   */
  void setBottomStatus(final boolean showTip, final boolean showLoading, final boolean error);

  @Override
  void setTopStatus(final boolean updating, final boolean showPull);

  /**
   * 本方法用于设置列表展示的状态
   *
   * @param status 列表状态
   */
  void setShowingStatus(@ListShowingStatus int status);

  /**
   * ListPositionRestorer passes a saved first visible position and top offset with deltaY 0, or 0,
   * 0, 0 to return to the start of the list.
   */
  void setSelectionFromTop(int position, int top, int deltaY);

  void setEmptyTipsText(String tips);

  ListPageView onBottomRefresh(Func1<Integer, Boolean> action);

  ListPageView onTopRefresh(Action1<BaseContract.TopRefresh> action);

  ListPageView onListScrolled(Action3<ViewGroup, Integer, Integer> action);

  ListPageView onListScroll(Action4<ViewGroup, Integer, Integer, Integer> action);

  ListPageView onListScrollStateChanged(Action2<ViewGroup, Integer> action);

  void onListShow();

  void onListHide();

  /**
   * ListPositionRestorer saves state only when this returns a RecyclerViewEx.
   */
  ViewGroup getContentView_2();

  void stopScroll();

  ListPageView onRetry(Action0 action0);

  void bindPageStatus(@NonNull ListPage listPage);
}

/*
 * Bridges the callbacks of an AbsPullRefreshRecyclerView and an optional
 * PullRefreshRecyclerFrameLayout to replaceable rx action fields. The constructor calls
 * bindListeners once, and it installs anonymous listeners that read the action fields only when an
 * event fires. Because of that, the chained setters can be called at any time afterwards and take
 * effect on the next event without rebinding. An action left null turns its event into a no-op,
 * except the foot-view click, which then reports false.
 */
package com.tencent.news.framework.list.mvp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.list.mvp.BaseContract.TopRefresh;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.utils.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action4;
import rx.functions.Func1;

/**
 * 通用list事件处理的工具
 * 用于统一管理RecyclerView的事件，如：
 * <ul>
 *   <li>{@link #setBottomRefreshListener(Func1)} 上拉加载</li>
 *   <li>{@link #setTopRefreshListener(Action1)} 下拉刷新</li>
 *   <li>滚动监听</li>
 *     <ul>
 *       <li>{@link #setScrolledListener(Action3)}</li>
 *       <li>{@link #setScrollStateListener(Action2)}</li>
 *       <li>{@link #setScrollListener(Action4)}</li>
 *     </ul>
 *   <li>{@link #setRetryListener(Action0)} 重试回调</li>
 * </ul>
 *
 */

public class BaseListEventHandler {

  @NonNull
  public AbsPullRefreshRecyclerView recyclerView;
  @Nullable
  public PullRefreshRecyclerFrameLayout frameLayout;

  /**
   * Receives UPDATE from onRefresh, and START and COMPLETE from the pull-to-refresh listener;
   * while null, those events are dropped.
   */
  public Action1<TopRefresh> topRefreshAction;
  /**
   * Called with the foot view type on a foot click; its Boolean result goes back to the recycler
   * view, with a null result treated as false.
   */
  public Func1<Integer, Boolean> bottomRefreshFunc;
  public Action2<ViewGroup, Integer> scrollStateAction;
  public Action4<ViewGroup, Integer, Integer, Integer> scrollAction;
  public Action3<ViewGroup, Integer, Integer> scrolledAction;
  public Action0 retryAction;

  /**
   * Binding happens here, so the instance is live as soon as it is built; with a null frameLayout
   * the retry path is never wired and retryAction is never called.
   */
  public BaseListEventHandler(@NonNull AbsPullRefreshRecyclerView recyclerView, @Nullable PullRefreshRecyclerFrameLayout frameLayout) {
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    bindListeners();
  }

  /**
   * Installs one wrapper per event source, and each wrapper checks its action field at call time,
   * not at bind time.
   */
  public final void bindListeners() {
    recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        log("onRefresh");
        if (topRefreshAction != null) {
          topRefreshAction.call(TopRefresh.UPDATE);
        }
      }
    });
    recyclerView.setOnPullToRefreshListener(new AbsPullRefreshRecyclerView.PullToRefreshListener() {
      @Override
      public void onPullToRefreshComplete() {
        log("onPullToRefreshComplete");
        if (topRefreshAction != null) {
          topRefreshAction.call(TopRefresh.COMPLETE);
        }
      }

      @Override
      public void onPullToRefreshStart() {
        log("onPullToRefreshStart");
        if (topRefreshAction != null) {
          topRefreshAction.call(TopRefresh.START);
        }
      }
    });
    recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
      @Override
      public boolean onClickFootView(int viewType) {
        log("onClickFootView, type:%d", viewType);
        // Example: with no func set, or a func that returns null, r stays false; a func that
        // returns TRUE for viewType 2 makes the click report true.
        boolean r = false;
        if (bottomRefreshFunc != null) {
          Boolean ret = bottomRefreshFunc.call(Integer.valueOf(viewType));
          if (ret != null) {
            r = ret.booleanValue();
          }
        }
        return r;
      }
    });
    // The three scroll callbacks are forwarded with their arguments unchanged, and the ints are
    // boxed into the Integer action parameters.
    recyclerView.setOnListScrollListener(new IListScrollListener() {
      @Override
      public void onScroll(ViewGroup parent, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollAction != null) {
          scrollAction.call(parent, firstVisibleItem, visibleItemCount, totalItemCount);
        }
      }

      @Override
      public void onScrollStateChanged(ViewGroup parent, int scrollState) {
        if (scrollStateAction != null) {
          scrollStateAction.call(parent, scrollState);
        }
      }

      @Override
      public void onScrolled(ViewGroup parent, int dx, int dy) {
        if (scrolledAction != null) {
          scrolledAction.call(parent, dx, dy);
        }
      }
    });

    if (frameLayout != null) {
      frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The retry action runs between the collector's before and after click hooks, and both
          // hooks run even when retryAction is null.
          EventCollector.getInstance().onViewClickedBefore(v);

          if (retryAction != null) {
            retryAction.call();
          }

          EventCollector.getInstance().onViewClicked(v);
        }
      });
    }
  }

  /**
   * Each setter only replaces one field and returns this for chaining; passing null disables that
   * event.
   */
  public BaseListEventHandler setBottomRefreshListener(Func1<Integer, Boolean> bottomRefreshAction) {
    this.bottomRefreshFunc = bottomRefreshAction;
    return this;
  }

  public BaseListEventHandler setTopRefreshListener(Action1<TopRefresh> topRefreshAction) {
    this.topRefreshAction = topRefreshAction;
    return this;
  }

  public BaseListEventHandler setScrolledListener(Action3<ViewGroup, Integer, Integer> scrolledAction) {
    this.scrolledAction = scrolledAction;
    return this;
  }

  public BaseListEventHandler setScrollListener(Action4<ViewGroup, Integer, Integer, Integer> scrollAction) {
    this.scrollAction = scrollAction;
    return this;
  }

  public BaseListEventHandler setScrollStateListener(Action2<ViewGroup, Integer> scrollStateAction) {
    this.scrollStateAction = scrollStateAction;
    return this;
  }

  public BaseListEventHandler setRetryListener(Action0 retryListener) {
    this.retryAction = retryListener;
    return this;
  }

  /**
   * Debug logging under a fixed tag; args fill the format placeholders in message, as viewType
   * does in the foot-click log.
   */
  public final void log(String message, Object... args) {
    SLog.d("BaseListEventHandler", message, args);
  }
}

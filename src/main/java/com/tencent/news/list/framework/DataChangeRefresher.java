/*
 * Schedules a RefreshTask on the main-thread poster 300 ms after each adapter data change, keeping
 * the adapter so the task can read it.
 */
package com.tencent.news.list.framework;

import com.tencent.news.list.framework.bridge.MainThreadHelper;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

public class DataChangeRefresher implements RecyclerViewEx.DataChangeObserver {
  public final BaseRecyclerAdapter adapter;

  public DataChangeRefresher(BaseRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onChanged() {
    MainThreadHelper.getPoster().postDelayed(new RefreshTask(this), 300L);
  }
}

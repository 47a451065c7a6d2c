/*
 * After a data change, replays list-show for the adapter's RecyclerView and channel, but only
 * while isPageVisible reports the page as visible.
 */
package com.tencent.news.list.framework;

import com.tencent.news.list.framework.lifecycle.ListAttachListener;

public class RefreshTask implements Runnable {
  public final DataChangeRefresher refresher;

  public RefreshTask(DataChangeRefresher refresher) {
    this.refresher = refresher;
  }

  @Override
  public void run() {
    if (!refresher.adapter.isPageVisible()) {
      return;
    }
    ListAttachListener.Default.onListShow(
        refresher.adapter.getRecyclerView(),
        refresher.adapter.getChannel());
  }
}

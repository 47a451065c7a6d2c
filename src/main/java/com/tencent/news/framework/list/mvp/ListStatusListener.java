package com.tencent.news.framework.list.mvp;

import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;

/**
 * 加载状态的监听器
 */

public interface ListStatusListener extends PageLifecycleListener {
  /**
   * 状态变更后回调该方法
   *
   * @param status 新的状态
   * @param show 之前是否显示了footer
   */
  void onStatusChanged(int status, boolean show);
}

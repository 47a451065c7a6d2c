/*
 * Saves, restores and clears per-key list state for a ListPageView; ListPositionRestorer
 * implements it with an in-memory cache.
 */
package com.tencent.news.framework.list.mvp;

import com.tencent.news.list.framework.behavior.BehaviorMarker;

public interface ListStateHandler extends BehaviorMarker {
  void saveState(ListPageView listPageView, String key);
  void restoreState(ListPageView listPageView, String key);
  void clearState(ListPageView listPageView, String key);
}

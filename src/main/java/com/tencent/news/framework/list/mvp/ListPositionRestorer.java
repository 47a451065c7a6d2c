/*
 * Saves a list's scroll position, meaning the first visible position plus the top offset of its
 * first child, into MemoryCache2 under a key the caller gives, and scrolls back to it later.
 * saveState writes or clears both values together, and restoreState falls back to the list start
 * when either value is missing. Exceptions during save or restore are swallowed.
 */
package com.tencent.news.framework.list.mvp;

import android.view.View;

import com.tencent.news.cache.item.MemoryCache2;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

/**
 * 恢复列表位置的Helper
 * <ul>
 *     <li>{@link #restoreState(ListPageView, String)}：恢复位置</li>
 *     <li>{@link #saveState(ListPageView, String)}：保存位置</li>
 *     <li>{@link #clearState(ListPageView, String)}：清空位置</li>
 * </ul>
 */

public class ListPositionRestorer implements ListStateHandler {

  @Override
  public void saveState(ListPageView listPageView, String key) {
    if (listPageView == null) {
      return;
    }
    if (!(listPageView.getContentView_2() instanceof RecyclerViewEx)) {
      return;
    }
    RecyclerViewEx recyclerViewEx = (RecyclerViewEx) listPageView.getContentView_2();
    if (recyclerViewEx == null) {
      return;
    }

    try {
      final int position = recyclerViewEx.getFirstVisiblePosition();
      View firstView = recyclerViewEx.getChildAt(0);
      final int top = firstView.getTop();

      // Example: a list at its very top (position 0, top 0) or with a negative position has its
      // stored pair cleared; position 3 with top -40 stores both values.
      if ((position == 0 && top == 0) || position < 0) {
        clearState(listPageView, key);
      } else {
        // 4：顶部偏移，5：第一个可见位置
        MemoryCache2.getInstance().put(4, key, top);
        MemoryCache2.getInstance().put(5, key, position);
      }
    } catch (Exception e) {
      // 吃掉所有异常，不应该影响主流程
    }
  }

  @Override
  public void restoreState(ListPageView listPageView, String key) {
    if (listPageView == null) {
      return;
    }
    try {
      Integer top = (Integer) MemoryCache2.getInstance().get(4, key);
      Integer first = (Integer) MemoryCache2.getInstance().get(5, key);
      // A missing value means the pair was cleared or never saved; a stored position 3 with top
      // -40 is restored as setSelectionFromTop(3, -40, 0).
      if (first == null || top == null) {
        listPageView.setSelectionFromTop(0, 0, 0);
      } else {
        listPageView.setSelectionFromTop(first, top, 0);
      }
    } catch (Exception e) {
      // 吃掉所有异常，不应该影响主流程
    }
  }

  /**
   * Does not use listPageView, so a null view is accepted here.
   */
  @Override
  public void clearState(ListPageView listPageView, String key) {
    MemoryCache2.getInstance().remove(5, key);
    MemoryCache2.getInstance().remove(4, key);
  }
}

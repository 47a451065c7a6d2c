package com.tencent.news.hippy.list;

import androidx.annotation.IdRes;

/**
 * 一些view ids
 */
public final class HippyListViewIds {
  /**
   * These values are fixed copies of generated resource ids, so they must match the resource table
   * of the build that uses them.
   */
  @IdRes
  public static final int listContainerId = 2131297168;

  @IdRes
  public static final int listEmptyViewId = 2131297169;

  @IdRes
  public static final int listLoadingViewId = 2131299719;

  @IdRes
  public static final int listErrorViewId = 2131300691;

  /** The card pager item's page-number label (debug builds) and its card container (layout hippy_list_fragment). */
  @IdRes
  public static final int debugText = com.tencent.news.R.id.debugText;

  @IdRes
  public static final int container = com.tencent.news.R.id.container;
}

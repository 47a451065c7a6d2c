package com.tencent.news.hippy.framework.view;

/**
 * QNHorizontalScrollView 滚动回调的分发工具
 */
 public final class ScrollUtils {
    /**
     * scroll offset call back
     */
    public static void dispatchScroll(QNHorizontalScrollView.ScrollListener listener, int l, int t, int oldl, int oldt)
    {
        // 目前不处理滚动偏移
    }
}

package com.tencent.ilive.litelivelistview;

import android.widget.AbsListView;

/**
 * Told which way the lite live list scrolls, with its first visible item.
 */
public interface AttachmentMatch {
    void onScrollUp(AbsListView view, int firstVisibleItem);

    void onScrollDown(AbsListView view, int firstVisibleItem);
}

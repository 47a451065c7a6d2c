/*
 * Callback contract for being told about a view's layout bounds and size changes.
 */
package com.tencent.news.ui.listitem.view;

public interface SizeChangeCallback {
    void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);

    void onSizeChanged(int w, int h);
}

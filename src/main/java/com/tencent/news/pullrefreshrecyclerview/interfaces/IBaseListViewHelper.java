/*
 * Gives list and recycler views one shared way to count headers and select a position at a pixel
 * offset.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

/**
 * 可替换ListView或RecylerView Helper
 */
public interface IBaseListViewHelper {
    int getHeaderViewsCount();

    void setSelectionFromTop(int position, int y);
}

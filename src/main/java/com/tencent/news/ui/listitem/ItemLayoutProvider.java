/*
 * Interface exposing a single int layout type for a list item.
 */
package com.tencent.news.ui.listitem;

/**
 * listItem布局类型接口
 */
public interface ItemLayoutProvider {
    int getLayoutType();
}

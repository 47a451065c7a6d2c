package com.tencent.news.pullrefreshrecyclerview.subitemviewpool;

/**
 * 提供子元素ViewPool场景，父类能够回收其子元素View
 */
public interface ISubItemViewPoolProvider {
    /**
     * 回收子元素View
     */
    void recycleSubItemView();
}

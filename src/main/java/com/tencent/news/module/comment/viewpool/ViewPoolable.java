package com.tencent.news.module.comment.viewpool;

/**
 * 可循环使用的视图池
 */
public interface ViewPoolable {

    /**
     * 获取视图池的ID
     *
     * @return 预设好的视图池的 ID
     */
    ViewType getViewType();

    /**
     * 清除已经得到过的引用，以保证不造成内存泄漏问题
     */
    void clearReference();
}

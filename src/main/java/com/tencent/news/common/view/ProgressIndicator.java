package com.tencent.news.common.view;

/**
 * 进度指示器
 */
public interface ProgressIndicator {

    /**
     * Number of items that report progress.
     */
    int getChildCount();

    /**
     * @param index 索引
     * @param process 当前进度
     */
    void setProcessStatus(int index, int process);

    /**
     * 设置item满格状态值
     */
    void setMaxRange(int itemMax);

    /**
     * 设置总个数
     */
    void setTotalCount(int totalCount);
}

package com.tencent.news.ui.dataloadinterfaces;

/**
 * 数据加载回调
 *
 */
public interface DataLoadCallback<ResponseData> {


    /**
     *  是否为加载更多
     */
    boolean isLoadingMore();

    /**
     * 加载完成
     */
    void onLoadSuccess(boolean isRefresh, ResponseData data, boolean hasMoreData);

    /**
     * 加载错误
     */
    void onLoadError(boolean isRefresh, boolean hasData);
}

/*
 * Contract for loading collection data: the first load, paging, loading and retry queries, and a
 * flag for whether an error is shown.
 */
package com.tencent.news.kkvideo.detail.collection;

/**
 * 视频合集数据请求处理类
 */

public interface VideoCollectionController {
    void loadData();
    /**
     * VideoCollectionView's footer click handler returns this result unchanged.
     */
    boolean loadMore();
    boolean isLoading();
    boolean needsRetry();
    void setErrorShown(boolean shown);
}

package com.tencent.renews.network.base.progress;

/**
 * 进度回调
 */
public interface ProgressListener {
    // 进度回调
    void onProgress(long progress, long total);
}

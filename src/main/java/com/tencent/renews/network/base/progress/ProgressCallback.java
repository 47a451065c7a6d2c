package com.tencent.renews.network.base.progress;

/**
 * 进度回调
 */
public interface ProgressCallback {
    // 进度回调
    void onProgress(long progress, long total);
}

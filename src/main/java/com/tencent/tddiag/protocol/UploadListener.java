package com.tencent.tddiag.protocol;

/**
 * Hears how a log upload goes, on the main thread: start, progress in percent, success, or failure with a
 * code (-1 duplicate task, 1 no network, -3 status not delivered, ...).
 */
public interface UploadListener {
    void onStart();

    void onProgress(int percent);

    void onSuccess();

    void onFailure(int code);
}

package com.tencent.news.tts.core;

/**
 * TtsReporter holds one static instance of this and passes index and offset through unchanged.
 */
public interface TtsCoreListener {
    /**
     * 请求结果回报
     * @param success true/false
     * @param code 代码
     * @param msg 错误信息
     */
    void onResult(boolean success, String code, String msg);

    /**
     * reporting the progress to upper layer.
     * @param index fragment index.
     * @param offset text offset.
     */
    void onProgress(int index, long offset);
}

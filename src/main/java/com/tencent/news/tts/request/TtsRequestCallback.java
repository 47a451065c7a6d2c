package com.tencent.news.tts.request;

/**
 * TtsRequesterImpl forwards each pair from its header mapper to onInfo.
 */
public interface TtsRequestCallback {
    /**
     * 请求出错
     * @param code error code
     * @param msg error message
     */
    void onError(String code, String msg);

    /**
     * 请求成功
     * @param entity 音频结果
     */
    void onSuccess(TtsAudio entity);

    /**
     * 回调结果，可以返回一些其他内容
     */
    void onInfo(String key, String value);
}

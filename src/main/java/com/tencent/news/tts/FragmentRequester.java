package com.tencent.news.tts;

/**
 * Implementations must report back through onRequestSuccess or the error handlers, passing the
 * given requestId and from.
 */
public interface FragmentRequester<U> {
    /**
     * 拉取fragment音频信息
     *
     * @param text        fragment 文本
     * @param id          fragment id
     * @param requestId   request id
     * @param requestTime request time
     * @param from        requester from
     */
    void requestFragment(String text, String id, long requestId, long requestTime, @AbsTtsMediaPlayer.RequestFrom int from);
}

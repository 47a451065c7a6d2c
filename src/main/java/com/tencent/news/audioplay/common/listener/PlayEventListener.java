package com.tencent.news.audioplay.common.listener;

import com.tencent.news.audioplay.common.QNAudioErrorCode;
import com.tencent.news.audioplay.common.QNAudioStatus;

/**
 * Receives status changes and the result code of each play call.
 */
public interface PlayEventListener {

    /**
     * 有状态回调时
     *
     * @param status {@link QNAudioStatus}
     */
    void onStatusEvent(int status);

    /**
     * 播放方法调用时
     *
     * @param errorCode {@link QNAudioErrorCode}
     */
    void onPlayEvent(int errorCode);
}

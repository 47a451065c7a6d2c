/*
 * Playback state codes 0 to 8 for the audio player, with a helper that turns a code into a Chinese
 * display label.
 */
package com.tencent.news.audioplay.common;

import androidx.annotation.IntDef;

@IntDef({
        QNAudioStatus.STATE_READY,
        QNAudioStatus.STATE_LOADING,
        QNAudioStatus.STATE_INIT,
        QNAudioStatus.STATE_PAUSE,
        QNAudioStatus.STATE_STOP,
        QNAudioStatus.STATE_PLAYING,
        QNAudioStatus.STATE_FINISH,
        QNAudioStatus.STATE_ERROR,
        QNAudioStatus.STATE_INTERRUPT
})
public @interface QNAudioStatus {

    class AudioStatusUtils {
        /**
         * Maps each of the nine states to its label and any other int, such as 9 or -1, to "未知状态".
         * Case order does not matter because every case returns.
         */
        public static String describe(@QNAudioStatus int statusCode) {
            switch (statusCode) {
                case QNAudioStatus.STATE_INTERRUPT:
                    return "意外暂停";
                case QNAudioStatus.STATE_INIT:
                    return "空闲";
                case QNAudioStatus.STATE_LOADING:
                    return "加载中";
                case QNAudioStatus.STATE_READY:
                    return "加载完成";
                case QNAudioStatus.STATE_PLAYING:
                    return "播放中";
                case QNAudioStatus.STATE_PAUSE:
                    return "播放暂停";
                case QNAudioStatus.STATE_STOP:
                    return "播放停止";
                case QNAudioStatus.STATE_FINISH:
                    return "播放完成";
                case QNAudioStatus.STATE_ERROR:
                    return "播放错误";
                default:
                    return "未知状态";
            }
        }
    }

    // Values run without gaps from 0 to 8. The listener switches match them by exact value, so
    // each must stay distinct.
    int STATE_INIT = 0;

    int STATE_LOADING = 1;

    int STATE_READY = 2;

    int STATE_PLAYING = 3;

    int STATE_PAUSE = 4;

    int STATE_STOP = 5;

    int STATE_FINISH = 6;

    // 非主动发生的状态暂停
    int STATE_INTERRUPT = 7;

    int STATE_ERROR = 8;
}

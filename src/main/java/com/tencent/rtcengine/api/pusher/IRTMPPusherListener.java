package com.tencent.rtcengine.api.pusher;

import android.os.Bundle;

/**
 * RTMP推流事件的监听
 */
public interface IRTMPPusherListener {

    void onCaptureFirstAudioFrame();

    void onCaptureFirstVideoFrame();

    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onMicrophoneVolumeUpdate(int volume);

    void onPushStatusUpdate(int status, String msg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);
}

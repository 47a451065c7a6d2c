/*
 * Declares the two setters for audio frame listeners; the dispatcher implements them and clears a
 * slot on null.
 */
package com.tencent.rtcengine.core.trtc.engine;

import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.room.IRTCRemoteAudioFrameListener;

public interface AudioFrameListenerSetter {

    void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener);

    void setAudioFrameOutListener(IAudioBaseSource.IAudioFrameOutListener listener);
}

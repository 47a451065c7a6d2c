/*
 * Declares the decoder contract: open a file by path, query info, duration and position, seek,
 * read PCM, release.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect.decoder;

import androidx.annotation.NonNull;

public interface AudioDecoder {
    int open(@NonNull String filePath);

    AudioInfo getInfo();

    long getDurationMs();

    long getPositionMs();

    void seekTo(long positionMs);

    int readPcm(byte[] outputBuffer, int outputBufferLen);

    void release();

    int getChannelCount();
}

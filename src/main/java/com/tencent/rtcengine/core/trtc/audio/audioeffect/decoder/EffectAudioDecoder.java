/*
 * Extends the decoder contract with metadata, frame count, opening with a second encryption path,
 * and PCM mixing.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect.decoder;

public interface EffectAudioDecoder extends AudioDecoder {
    AudioInfo getMetaInfo();

    int getFrameCount();

    int openEncrypted(String filePath, String encryptPath);

    int mixPcm(byte[] decodeData, byte[] pcmData, int pos, int size);
}

package com.tencent.live2;

/**
 * Stands in for the LiteAV V2 live SDK's definitions (types of the native push engine): the
 * enums and frame/encoder records that callers fill in. Plain holders.
 */
public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTMP, TXLiveMode_RTC
    }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution160x160, V2TXLiveVideoResolution270x270, V2TXLiveVideoResolution480x480,
        V2TXLiveVideoResolution480x270, V2TXLiveVideoResolution640x360, V2TXLiveVideoResolution960x540,
        V2TXLiveVideoResolution1280x720, V2TXLiveVideoResolution1920x1080
    }

    public enum V2TXLiveVideoResolutionMode {
        V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait
    }

    public enum V2TXLivePixelFormat {
        V2TXLivePixelFormatUnknown, V2TXLivePixelFormatI420, V2TXLivePixelFormatTexture2D
    }

    public enum V2TXLiveBufferType {
        V2TXLiveBufferTypeUnknown, V2TXLiveBufferTypeByteBuffer, V2TXLiveBufferTypeByteArray, V2TXLiveBufferTypeTexture
    }

    public enum V2TXLiveAudioQuality {
        V2TXLiveAudioQualitySpeech, V2TXLiveAudioQualityDefault, V2TXLiveAudioQualityMusic
    }

    public static class V2TXLiveTexture {
        public int textureId;
        public javax.microedition.khronos.egl.EGLContext eglContext10;
        public android.opengl.EGLContext eglContext14;
    }

    public static class V2TXLiveVideoFrame {
        public V2TXLivePixelFormat pixelFormat = V2TXLivePixelFormat.V2TXLivePixelFormatUnknown;
        public V2TXLiveBufferType bufferType = V2TXLiveBufferType.V2TXLiveBufferTypeUnknown;
        public V2TXLiveTexture texture;
        public byte[] data;
        public java.nio.ByteBuffer buffer;
        public int width;
        public int height;
        public int rotation;
    }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode = V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            this.videoResolution = resolution;
        }
    }
}

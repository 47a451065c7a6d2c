/*
 * Common header for the frame types, holding a type tag, width and height that subclass builders
 * write directly.
 */
package com.tencent.rtcengine.api.video.data;

public abstract class RTCVideoFrameBase {

    public int mFrameType;

    public int mWidth;
    public int mHeight;

    public int getHeight() {
        return mHeight;
    }

    public @RTCVideoFrameDefine.RTCVideoFrameType
    int getVideoFrameType() {
        return mFrameType;
    }

    public int getWidth() {
        return mWidth;
    }
}

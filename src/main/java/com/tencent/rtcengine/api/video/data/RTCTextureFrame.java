/*
 * GPU texture video frame that records which EGL context owns the texture, using either the EGL10
 * or the EGL14 type. The Builder gathers the context, texture id, texture target, mirroring,
 * rotation, timestamp and size. build() copies these into a frame tagged RTC_VIDEO_TEXTURE_FRAME
 * without any validation. The two context setters each clear the other context, so the last one
 * called decides which getter returns non-null. If neither setter is called, both contexts stay
 * null.
 */
package com.tencent.rtcengine.api.video.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.video.data.RTCVideoFrameDefine.RTCTextureType;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameDefine.RTCVideoRotation;

import javax.microedition.khronos.egl.EGLContext;

/**
 * RTC视频Texture数据
 */
public class RTCTextureFrame extends RTCVideoFrameBase {

    /**
     * At most one of mContext10 and mContext14 is non-null, because each Builder setter nulls the
     * other.
     */
    private EGLContext mContext10;
    private android.opengl.EGLContext mContext14;
    private int mTextureId;
    @RTCTextureType
    private int mTextureType;
    /**
     * Exposed through needMirror() rather than a getter named after the field.
     */
    private boolean mIsNeedMirror;
    /**
     * Filled from the Builder's mTimestamp in build().
     */
    private long mTimestampMs;
    @RTCVideoRotation
    private int mRotation;

    /**
     * Texture所在的EGLContext;
     * 如果是android.opengl.EGLContext，则返回null；
     * 如果不是，则返回对应的Context。
     *
     * @return javax.microedition.khronos.egl.EGLContext
     */
    public @Nullable
    EGLContext getEglContext10() {
        return mContext10;
    }

    /**
     * Texture所在的EGLContext;
     * 如果是javax.microedition.khronos.egl.EGLContext，则返回null；
     * 如果不是，则返回对应的Context。
     *
     * @return android.opengl.EGLContext
     */
    public @Nullable
    android.opengl.EGLContext getEglContext14() {
        return mContext14;
    }

    /**
     * 视频的方向
     *
     * @return 视频的方向
     */
    public @RTCVideoRotation
    int getRotation() {
        return mRotation;
    }

    /**
     * Texture 的ID
     */
    public int getTextureId() {
        return mTextureId;
    }

    /**
     * Texture 的格式
     */
    public @RTCTextureType
    int getTextureType() {
        return mTextureType;
    }

    /**
     * 时间戳
     */
    public long getTimestamp() {
        return mTimestampMs;
    }

    /**
     * Java层水平反转布尔值，一般是前置摄像头视频需要水平反转
     */
    public boolean needMirror() {
        return mIsNeedMirror;
    }

    /**
     * Private so that every frame passes through Builder.build(), which sets the texture frame
     * type.
     */
    private RTCTextureFrame() {
    }

    /**
     * Texture数据结构的构造器
     */
    public static class Builder {
        private EGLContext mContext10;
        private android.opengl.EGLContext mContext14;
        private int mTextureId;
        @RTCTextureType
        private int mTextureType;
        private boolean mIsNeedMirror;
        @RTCVideoRotation
        private int mRotation;
        private long mTimestamp;
        private int mWidth;
        private int mHeight;

        /**
         * Unset fields keep their Java defaults: 0 for the id, size, texture type and rotation
         * (which equals RTC_VIDEO_ROTATION_0), false for mirroring, and null for both contexts.
         */
        public RTCTextureFrame build() {
            RTCTextureFrame textureFrame = new RTCTextureFrame();
            textureFrame.mFrameType = RTCVideoFrameDefine.RTC_VIDEO_TEXTURE_FRAME;
            textureFrame.mWidth = mWidth;
            textureFrame.mHeight = mHeight;
            textureFrame.mContext10 = mContext10;
            textureFrame.mContext14 = mContext14;
            textureFrame.mTextureId = mTextureId;
            textureFrame.mTextureType = mTextureType;
            textureFrame.mIsNeedMirror = mIsNeedMirror;
            textureFrame.mTimestampMs = mTimestamp;
            textureFrame.mRotation = mRotation;
            return textureFrame;
        }

        /**
         * Takes a boxed Boolean that is auto-unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public Builder setMirror(Boolean needMirror) {
            mIsNeedMirror = needMirror;
            return this;
        }

        public Builder setRotation(@RTCVideoRotation int rotation) {
            mRotation = rotation;
            return this;
        }

        public Builder setTextureType(@RTCTextureType int textureType) {
            this.mTextureType = textureType;
            return this;
        }

        /**
         * Nulls mContext14, so calling this after setTextureWithContext14 replaces the EGL14
         * context and the texture id.
         */
        public Builder setTextureWithContext10(@NonNull EGLContext context, int textureId) {
            mContext10 = context;
            mTextureId = textureId;
            mContext14 = null;
            return this;
        }

        /**
         * Nulls mContext10, the mirror image of setTextureWithContext10.
         */
        public Builder setTextureWithContext14(@NonNull android.opengl.EGLContext context14, int textureId) {
            mContext14 = context14;
            mContext10 = null;
            mTextureId = textureId;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        /**
         * The values end up in the public mWidth and mHeight fields of RTCVideoFrameBase.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }
    }
}

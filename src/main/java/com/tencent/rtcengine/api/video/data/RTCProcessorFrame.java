/*
 * Carries a texture id, size and timestamp built through a Builder with a private constructor.
 * Unlike the other frame classes, it does not extend RTCVideoFrameBase, so it keeps its own width
 * and height and has no frame-type tag.
 */
package com.tencent.rtcengine.api.video.data;

public class RTCProcessorFrame {

    private int mHeight;
    private int mTextureId;
    private long mTimestamp;
    private int mWidth;

    public int getHeight() {
        return mHeight;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Private so that frames are made only by Builder.build().
     */
    private RTCProcessorFrame() {
    }

    public static class Builder {
        private int mWidth;
        private int mHeight;
        private int mTextureId;
        private long mTimestamp;

        /**
         * No validation is done here: an unset texture id, size or timestamp stays 0.
         */
        public RTCProcessorFrame build() {
            RTCProcessorFrame frame = new RTCProcessorFrame();
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;
            frame.mTextureId = mTextureId;
            frame.mTimestamp = mTimestamp;
            return frame;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setTextureId(int textureId) {
            this.mTextureId = textureId;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.mTimestamp = timestamp;
            return this;
        }
    }
}

/*
 * Raw pixel-buffer video frame that can only be made through the nested Builder. The Builder
 * collects data, line sizes, format, rotation, timestamp and size, and build() checks them before
 * copying them into a new frame. build() always tags the frame with RTC_VIDEO_BUFFER_FRAME. The
 * arrays are assigned by reference, so later changes to the caller's arrays show up in the built
 * frame.
 */
package com.tencent.rtcengine.api.video.data;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.video.data.RTCVideoFrameDefine.RTCVideoFormat;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameDefine.RTCVideoRotation;

/**
 * RTC 视频Buffer
 */
public class RTCBufferFrame extends RTCVideoFrameBase {

    /**
     * Pixel bytes laid out according to mFormat; mLinesize holds the matching row sizes, and both
     * are set together by setData.
     */
    private byte[][] mData;
    private int[] mLinesize;
    private int mFormat;
    private int mRotation;
    /**
     * Milliseconds, as the Builder's setTimestamp parameter names it.
     */
    private long mTimestamp;

    public byte[][] getData() {
        return mData;
    }

    @RTCVideoFormat
    public int getFormat() {
        return mFormat;
    }

    public int[] getLinesize() {
        return mLinesize;
    }

    @RTCVideoRotation
    public int getRotation() {
        return mRotation;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Private so that every frame passes through Builder.build(), which sets the frame type and
     * runs the validity check.
     */
    private RTCBufferFrame() {
    }

    public static class Builder {
        private byte[][] mData;
        private int[] mLinesize;
        private int mFormat;
        private int mRotation;
        private long mTimestamp;
        private int mWidth;
        private int mHeight;

        public RTCBufferFrame build() throws IllegalArgumentException {
            // Rejects null data or line sizes and a zero width or height; for example, calling
            // setData without setSize leaves the width at 0 and throws. Negative sizes, format and
            // rotation are not checked; an unset format is 0 (RTC_VIDEO_FORMAT_UNKNOWN) and an
            // unset rotation is RTC_VIDEO_ROTATION_0.
            if (this.mData == null
                    || this.mLinesize == null
                    || mWidth == 0
                    || mHeight == 0) {
                throw new IllegalArgumentException("data is invalid!");
            }
            RTCBufferFrame frame = new RTCBufferFrame();
            frame.mFrameType = RTCVideoFrameDefine.RTC_VIDEO_BUFFER_FRAME;
            frame.mData = this.mData;
            frame.mLinesize = this.mLinesize;
            frame.mFormat = this.mFormat;
            frame.mRotation = this.mRotation;
            frame.mTimestamp = this.mTimestamp;
            frame.mWidth = this.mWidth;
            frame.mHeight = this.mHeight;
            return frame;
        }

        /**
         * Stores data, line sizes and format as one unit; a null here is not caught until build().
         */
        public Builder setData(@NonNull byte[][] data, @NonNull int[] linesize, @RTCVideoFormat int format) {
            this.mData = data;
            this.mLinesize = linesize;
            this.mFormat = format;
            return this;
        }

        public Builder setRotation(@RTCVideoRotation int rotation) {
            this.mRotation = rotation;
            return this;
        }

        /**
         * Must be called with non-zero values, because build() throws when either size is 0.
         */
        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setTimestamp(long timestampMs) {
            this.mTimestamp = timestampMs;
            return this;
        }
    }
}

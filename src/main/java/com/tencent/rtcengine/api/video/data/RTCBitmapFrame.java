package com.tencent.rtcengine.api.video.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * RTC视频Bitmap数据
 */
public class RTCBitmapFrame extends RTCVideoFrameBase {

    /**
     * Set only through the Builder, and build() rejects null, so getBitmap() never returns null
     * for a built frame.
     */
    private Bitmap mBitmap;

    public @NonNull
    Bitmap getBitmap() {
        return mBitmap;
    }

    private RTCBitmapFrame() {
    }

    public static class Builder {
        private Bitmap mBitmap;
        private int mWidth;
        private int mHeight;

        /**
         * Width and height are taken from the bitmap when it is set; a bitmap changed in size
         * after setBitmap leaves the stored size behind.
         */
        public RTCBitmapFrame build() throws IllegalArgumentException {
            if (mBitmap == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            RTCBitmapFrame frame = new RTCBitmapFrame();
            frame.mBitmap = mBitmap;
            frame.mWidth = mWidth;
            frame.mHeight = mHeight;
            frame.mFrameType = RTCVideoFrameDefine.RTC_VIDEO_BITMAP_FRAME;
            return frame;
        }

        /**
         * 视频Bitmap数据
         *
         * Video Bitmap data
         *
         * @param bitmap 数据如果添加了Alpha通道，请使用带有Alpha通道的Config类型（如 {@link Bitmap.Config#ARGB_8888}）<p>
         *               If Alpha channel is added to the data, please use Config type with Alpha channel (such as {@link Bitmap.Config#ARGB_8888})
         */
        public Builder setBitmap(@NonNull Bitmap bitmap) {
            this.mBitmap = bitmap;
            // Size is taken from the bitmap here, so this builder has no separate size setter.
            this.mWidth = bitmap.getWidth();
            this.mHeight = bitmap.getHeight();
            return this;
        }
    }
}

/*
 * Plain int constants for frame type, pixel format, rotation and texture target, each grouped
 * under a source-retained IntDef. SOURCE retention means the annotations only guide lint and the
 * compiler and do not exist at runtime. Any int can still be passed where these annotations
 * appear, and nothing checks the values when the code runs.
 */
package com.tencent.rtcengine.api.video.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支持的视频数据格式
 */
public class RTCVideoFrameDefine {

    /**
     * 未知视频数据
     */
    public static final int RTC_VIDEO_UNKNOWN_FRAME = 0;

    /**
     * Buffer格式视频数据
     */
    public static final int RTC_VIDEO_BUFFER_FRAME = 1;

    /**
     * Bitmap 格式视频数据
     */
    public static final int RTC_VIDEO_BITMAP_FRAME = 2;

    /**
     * Texture 格式视频数据
     */
    public static final int RTC_VIDEO_TEXTURE_FRAME = 3;

    /**
     * RTC 视频帧类型
     */
    @IntDef({
            // Values 0 to 3; the buffer, bitmap and texture builders assign 1, 2 and 3, so
            // RTC_VIDEO_UNKNOWN_FRAME (0) is never produced by them.
            RTC_VIDEO_UNKNOWN_FRAME,
            RTC_VIDEO_BUFFER_FRAME,
            RTC_VIDEO_BITMAP_FRAME,
            RTC_VIDEO_TEXTURE_FRAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTCVideoFrameType {
    }

    /**
     * 未知格式
     */
    public static final int RTC_VIDEO_FORMAT_UNKNOWN = 0;
    /**
     * YUV420格式
     */
    public static final int RTC_VIDEO_FORMAT_YUV420 = 1;
    /**
     * NV12格式
     */
    public static final int RTC_VIDEO_FORMAT_NV12 = 2;
    /**
     * RGB888 格式
     */
    public static final int RTC_VIDEO_FORMAT_RGB888 = 3;
    /**
     * Texture 格式
     */
    public static final int RTC_VIDEO_FORMAT_TEXTURE_2D = 4;
    /**
     * NV21格式
     */
    public static final int RTC_VIDEO_FORMAT_NV21 = 5;
    /**
     * RGBA格式
     */
    public static final int RTC_VIDEO_FORMAT_RGBA = 6;

    /**
     * RTC视频格式
     */
    @IntDef({
            // The order in this list does not matter; RTC_VIDEO_FORMAT_TEXTURE_2D is 4, ahead of
            // NV21 at 5 and RGBA at 6.
            RTC_VIDEO_FORMAT_UNKNOWN,
            RTC_VIDEO_FORMAT_YUV420,
            RTC_VIDEO_FORMAT_NV12,
            RTC_VIDEO_FORMAT_RGB888,
            RTC_VIDEO_FORMAT_NV21,
            RTC_VIDEO_FORMAT_RGBA,
            RTC_VIDEO_FORMAT_TEXTURE_2D})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTCVideoFormat {
    }

    /**
     * 0度
     */
    public static final int RTC_VIDEO_ROTATION_0 = 0;

    /**
     * 90度
     */
    public static final int RTC_VIDEO_ROTATION_90 = 1;

    /**
     * 180度
     */
    public static final int RTC_VIDEO_ROTATION_180 = 2;

    /**
     * 270度
     */
    public static final int RTC_VIDEO_ROTATION_270 = 3;


    /**
     * RTC视频旋转方向
     */
    @IntDef({
            // Rotation values are quarter-turn counts, not degrees, so degrees equal the value
            // times 90; for example, RTC_VIDEO_ROTATION_270 is 3, and 3 × 90 gives 270.
            RTC_VIDEO_ROTATION_0,
            RTC_VIDEO_ROTATION_90,
            RTC_VIDEO_ROTATION_180,
            RTC_VIDEO_ROTATION_270,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTCVideoRotation {
    }

    /**
     * GL_TEXTURE_2D
     */
    public static final int RTC_TEXTURE_2D = 1;

    /**
     * GL_TEXTURE_EXTERNAL_OES
     */
    public static final int RTC_TEXTURE_OES = 2;

    /**
     * RTC Texture 格式
     */
    @IntDef({
            // These start at 1, the same ints as RTC_VIDEO_BUFFER_FRAME and
            // RTC_VIDEO_FORMAT_YUV420, so only the annotation tells the meanings apart.
            RTC_TEXTURE_2D,
            RTC_TEXTURE_OES
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTCTextureType {
    }
}

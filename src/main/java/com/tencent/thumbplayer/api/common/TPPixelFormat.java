package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 图像格式枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPPixelFormat {
    // yuv420p
    int TP_PIXEL_FORMAT_YUV420P     = 0;
    // yuvj420p
    int TP_PIXEL_FORMAT_YUVJ420P    = 12;
    // rgb565
    int TP_PIXEL_FORMAT_RGB565      = 37;
    // rgba
    int TP_PIXEL_FORMAT_RGBA        = 26;
    // mediacodec
    int TP_PIXEL_FORMAT_MEDIACODEC  = 167;
    // 未知
    int TP_PIXEL_FORMAT_UNKNOWN     = -1;
}

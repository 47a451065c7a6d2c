package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief seek模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPSeekMode {
    // 默认
    int TP_SEEK_MODE_DEFAULT                = 0;
    // 上个关键帧
    int TP_SEEK_MODE_PREVIOUS_KEY_FRAME     = 1;
    // 下个关键帧
    int TP_SEEK_MODE_NEXT_KEY_FRAME         = 2;
    // 精确定位
    int TP_SEEK_MODE_ACCURATE_POSITION      = 3;
    // 下一个片段
    int TP_SEEK_MODE_NEXT_CLIP              = 4;
}

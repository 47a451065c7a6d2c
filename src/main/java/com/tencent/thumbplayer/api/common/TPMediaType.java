package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 媒体类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPMediaType {
    // 视频
    int TP_MEDIA_TYPE_VIDEO              = 0;
    // 音频
    int TP_MEDIA_TYPE_AUDIO              = 1;
    // TimedMetaData
    int TP_MEDIA_TYPE_DATA               = 2;
    // 字幕
    int TP_MEDIA_TYPE_SUBTITLE           = 3;
    // 附件
    int TP_MEDIA_TYPE_ATTACHMENT         = 4;
    // 未知
    int TP_MEDIA_TYPE_UNKNOWN            = -1;
}

package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 播放内核类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPPlayerCoreType {
    // 未知
    int TP_PLAYER_CORE_TYPE_UNKNOWN               = 0;
    // 系统播放器
    int TP_PLAYER_CORE_TYPE_SYSTEM_MEDIA_PLAYER  = 1;
    // 自研播放内核
    int TP_PLAYER_CORE_TYPE_SELF_DEV_PLAYER       = 2;
}

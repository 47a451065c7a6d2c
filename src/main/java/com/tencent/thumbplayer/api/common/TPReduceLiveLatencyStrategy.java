package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 直播低延时策略
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPReduceLiveLatencyStrategy {
    // 不低延时
    int TP_REDUCE_LIVE_LATENCY_STRATEGY_NONE                    = 0;
    // 加速
    int TP_REDUCE_LIVE_LATENCY_STRATEGY_SPEED_UP                = 1;
    // 丢帧
    int TP_REDUCE_LIVE_LATENCY_STRATEGY_SKIP_FRAME              = 2;
}

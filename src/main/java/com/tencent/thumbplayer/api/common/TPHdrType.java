package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief HDR类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPHdrType {
    // HDR10
    int TP_HDR_TYPE_HDR10                = 0;
    // HDR10+
    int TP_HDR_TYPE_HDR10PLUS            = 1;
    // DolbyVision
    int TP_HDR_TYPE_DOLBYVISION          = 2;
    // Hlg
    int TP_HDR_TYPE_HLG                  = 3;
    // Vivid
    int TP_HDR_TYPE_HDRVIVID             = 4;
    // HDR_NONE
    int TP_HDR_TYPE_NONE                 = -1;
}

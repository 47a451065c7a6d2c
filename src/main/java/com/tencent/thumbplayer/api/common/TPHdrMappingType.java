package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief HDR映射类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPHdrMappingType {
    // 不映射
    int TP_HDR_MAPPING_TYPE_NONE = 0;
    //硬件decoder直出，屏幕硬件支持映射
    int TP_HDR_MAPPING_TYPE_HARD_HDR_DYNAMIC_MAPPING = 1;
    //播放器内部软件动态映射
    int TP_HDR_MAPPING_TYPE_SOFT_HDR_DYNAMIC_MAPPING = 2;
    //硬件decoder直出，屏幕硬件支持静态映射
    int TP_HDR_MAPPING_TYPE_HARD_HDR10_STATIC_MAPPING = 3;
    //软件GPU渲染，采用软件静态sdr映射
    int TP_HDR_MAPPING_TYPE_SOFT_HDR10_STATIC_MAPPING = 4;
    //软件渲染，全部走软件动态sdr
    int TP_HDR_MAPPING_TYPE_SOFT_SDR_DYNAMIC_MAPPING = 5;
    // hlg，硬件映射
    int TP_HDR_MAPPING_TYPE_HARD_HLG_MAPPING = 6;
    // hlg，软件映射
    int TP_HDR_MAPPING_TYPE_SOFT_HLG_MAPPING = 7;
}

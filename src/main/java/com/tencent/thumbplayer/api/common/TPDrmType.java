package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief Drm协议类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TPDrmType {
    // Google
    int TP_DRM_TYPE_WIDEVINE        = 0;
    // UniteEnd / 中移
    int TP_DRM_TYPE_UNITEND         = 2;
    // ChinaDRM
    int TP_DRM_TYPE_CHINADRM_2_0    = 3;
    // unknown type
    int TP_DRM_TYPE_NONE            = -1;
}

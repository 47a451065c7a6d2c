package com.airbnb.lottie.ext;

import androidx.annotation.NonNull;

import com.airbnb.lottie.ZipComposition;

import java.util.Map;

/**
 * 动画数据加载产生后调用通知使用方
 */

public interface CompositionsResultCallback {
    /**
     * Called with the load result once animation data is ready.
     */
    void onResult(@NonNull LottieResult<Map<String, ZipComposition>> result);
}

/*
 * Flags a bitmap when its width or height exceeds the matching screen dimension times the
 * configured threshold.
 */
package com.tencent.rmonitor.bigbitmap.checker;

import com.tencent.rmonitor.bigbitmap.BigBitmapConfig;

/**
 * 宽或高任一超过屏幕对应尺寸乘以阈值倍数时，判定为超限
 */
public class ThresholdSizeChecker implements BitmapSizeChecker {

    @Override
    public Boolean isExceeded(int width, int height, int screenWidth, int screenHeight) {
        // 图片宽、高的阈值倍数
        float biggerThreshold = BigBitmapConfig.getSizeThreshold();
        // Example: threshold 2 on a 1080x1920 screen gives 2160 and 3840. A 2200x100 bitmap
        // exceeds, but 2000x3800 does not.
        return ((float) width) > screenWidth * biggerThreshold || ((float) height) > screenHeight * biggerThreshold;
    }
}
